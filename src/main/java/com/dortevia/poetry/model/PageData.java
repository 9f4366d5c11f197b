package com.dortevia.poetry.model;

/**
 * Holds one page of a poem and where it sits among total pages. Position and title can only be set
 * through this class; total, author and content can also be read back.
 */
public final class PageData {
    private int position;
    private int total;
    private String title;
    private String author;
    private String content;
    /**
     * @return Returns the total.
     */
    public final int getTotal() {
        return total;
    }
    /**
     * @param position The position to set.
     */
    public final void setPosition(final int position) {
        this.position = position;
    }

    /**
     * @param title The title to set.
     */
    public final void setTitle(final String title) {
        this.title = title;
    }

    /**
     * @return Returns the author.
     */
    public final String getAuthor() {
        return author;
    }

    /**
     * @param total The total to set.
     */
    public final void setTotal(final int total) {
        this.total = total;
    }

    /**
     * @param author The author to set.
     */
    public final void setAuthor(final String author) {
        this.author = author;
    }

    /**
     * @return Returns the content.
     */
    public final String getContent() {
        return content;
    }

    /**
     * @param content The content to set.
     */
    public final void setContent(final String content) {
        this.content = content;
    }
    
    
}
