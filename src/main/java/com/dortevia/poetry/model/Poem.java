package com.dortevia.poetry.model;

import java.io.Serializable;

/**
 * One poem with its text and its study material. bigType and hot can only be set through this
 * class, not read.
 */
public final class Poem implements Serializable {
    private int poemId;
    private String title;
    private String author;
    private String content;
    private String contentDesc;
    private String type;
    private String bigType;
    private String cate;
    private String age;
    private int hot;
    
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
     * @param hot the hot to set
     */
    public final void setHot(final int hot) {
        this.hot = hot;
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
     * @param contentDesc the contentDesc to set
     */
    public final void setContentDesc(final String contentDesc) {
        this.contentDesc = contentDesc;
    }
    /**
     * @return the contentDesc
     */
    public final String getContentDesc() {
        return contentDesc;
    }
    /**
     * @param type the type to set
     */
    public final void setType(final String type) {
        this.type = type;
    }
    /**
     * @return the type
     */
    public final String getType() {
        return type;
    }
    /**
     * @param bigType the bigType to set
     */
    public final void setBigType(final String bigType) {
        this.bigType = bigType;
    }
    /**
     * @return the cate
     */
    public final String getCate() {
        return cate;
    }
    /**
     * @param cate the cate to set
     */
    public final void setCate(final String cate) {
        this.cate = cate;
    }
    /**
     * @return the age
     */
    public final String getAge() {
        return age;
    }
    /**
     * @param age the age to set
     */
    public final void setAge(final String age) {
        this.age = age;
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
