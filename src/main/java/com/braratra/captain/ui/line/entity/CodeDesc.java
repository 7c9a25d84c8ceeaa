/*
 * Holds two strings, a comment text and a template id, which are set and read through plain
 * accessors with no checks or defaults.
 */
package com.braratra.captain.ui.line.entity;

public class CodeDesc {

    private String commentText;
    private String templateId;

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
