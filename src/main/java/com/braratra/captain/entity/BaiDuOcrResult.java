/*
 * Holds the recognized lines in answer order, each WordsResultBean carrying one line's text. There
 * are no setters, so words_result stays null unless the parsed answer has it, and callers must
 * check before iterating.
 */
package com.braratra.captain.entity;

import java.util.List;

/**
 * Answer of Baidu's general_basic OCR: one item per recognized line of text.
 */
public class BaiDuOcrResult {
    private List<WordsResultBean> words_result;

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
