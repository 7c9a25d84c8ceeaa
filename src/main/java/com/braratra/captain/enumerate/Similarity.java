/*
 * Each tier carries a string label from "1" to "3", with MOST as "1". getSimilarityLabel returns
 * it for text comparison.
 */
package com.braratra.captain.enumerate;

/**
 * Similarity tier of a similar driver, compared with SimilarDriver.similarityLabel.
 */
public enum Similarity {
    MOST("1"),   //最相似
    MIDDLE("2"), //较相似
    LOWEST("3"); //相似

    private final String similarityLabel;

    Similarity(String similarityLabel) {
        this.similarityLabel = similarityLabel;
    }

    public String getSimilarityLabel() {
        return similarityLabel;
    }
}
