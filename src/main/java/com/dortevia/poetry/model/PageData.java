package com.dortevia.poetry.model;

/**
 * One famous line from the famousline table: its row id, the poem it comes from, its big type, the
 * line itself and the poem's title. Id and bigType can only be set; the others can also be read.
 */
public final class PageData {
    private int id;
    private int poetryId;
    private String bigType;
    private String content;
    private String title;
    /**
     * @return Returns the poetryId.
     */
    public final int getPoetryId() {
        return poetryId;
    }
    /**
     * @param id The id to set.
     */
    public final void setId(final int id) {
        this.id = id;
    }

    /**
     * @param bigType The bigType to set.
     */
    public final void setBigType(final String bigType) {
        this.bigType = bigType;
    }

    /**
     * @return Returns the content.
     */
    public final String getContent() {
        return content;
    }

    /**
     * @param poetryId The poetryId to set.
     */
    public final void setPoetryId(final int poetryId) {
        this.poetryId = poetryId;
    }

    /**
     * @param content The content to set.
     */
    public final void setContent(final String content) {
        this.content = content;
    }

    /**
     * @return Returns the title.
     */
    public final String getTitle() {
        return title;
    }

    /**
     * @param title The title to set.
     */
    public final void setTitle(final String title) {
        this.title = title;
    }
    
    
}
