package com.dortevia.poetry.model;

import java.io.Serializable;

/**
 * One poem with its text and its study material. Notes and sortOrder can only be set through this
 * class, not read.
 */
public final class Poem implements Serializable {
    private int poemId;
    private String title;
    private String author;
    private String dynasty;
    private String content;
    private String translation;
    private String notes;
    private String appreciation;
    private String background;
    private int sortOrder;
    
    /**
     * @return the poemId
     */
    public final int getPoemId() {
        return poemId;
    }
    /**
     * @param poemId the poemId to set
     */
    public final void setPoemId(final int poemId) {
        this.poemId = poemId;
    }
    /**
     * @param title the title to set
     */
    public final void setTitle(final String title) {
        this.title = title;
    }
    /**
     * @return the title
     */
    public final String getTitle() {
        return title;
    }
    /**
     * @param sortOrder the sortOrder to set
     */
    public final void setSortOrder(final int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * @param author the author to set
     */
    public final void setAuthor(final String author) {
        this.author = author;
    }
    /**
     * @return the author
     */
    public final String getAuthor() {
        return author;
    }
    /**
     * @param dynasty the dynasty to set
     */
    public final void setDynasty(final String dynasty) {
        this.dynasty = dynasty;
    }
    /**
     * @return the dynasty
     */
    public final String getDynasty() {
        return dynasty;
    }
    /**
     * @param content the content to set
     */
    public final void setContent(final String content) {
        this.content = content;
    }
    /**
     * @return the content
     */
    public final String getContent() {
        return content;
    }
    /**
     * @param translation the translation to set
     */
    public final void setTranslation(final String translation) {
        this.translation = translation;
    }
    /**
     * @return the translation
     */
    public final String getTranslation() {
        return translation;
    }
    /**
     * @param notes the notes to set
     */
    public final void setNotes(final String notes) {
        this.notes = notes;
    }
    /**
     * @return the appreciation
     */
    public final String getAppreciation() {
        return appreciation;
    }
    /**
     * @param appreciation the appreciation to set
     */
    public final void setAppreciation(final String appreciation) {
        this.appreciation = appreciation;
    }
    /**
     * @return the background
     */
    public final String getBackground() {
        return background;
    }
    /**
     * @param background the background to set
     */
    public final void setBackground(final String background) {
        this.background = background;
    }
    /**
     * Membership checks in CollectionManager's list go through this method, so changing what
     * counts as equal changes which poems count as collected.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == null || (!(o instanceof Poem))) {
            return false;
        }
        Poem other = (Poem) o;
        // Both must match, as hashCode takes both: the id and the title's text.
        return this == other || poemId == other.poemId
                && (title == null ? other.title == null : title.equals(other.title));
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        // Worked example: poemId 7 with a null title gives (7 + 31) * 31 + 0 = 1178.
        int hashCode = poemId + prime;
        hashCode = hashCode * prime + ((title == null) ? 0 : title.hashCode());

        return hashCode;
    }
    
}
