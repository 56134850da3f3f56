/*
 * Serializable wrapper that stores a word array and records its length once, at construction;
 * toString prints that length.
 */
package net.galteza.arac;

import java.io.Serializable;

public final class ArNum implements Serializable
{
    private String[] words;
    private int wordslen;

    public ArNum(String[] words)
    {
        this.words    = words;
        // A null array throws NullPointerException here.
        this.wordslen = this.words.length;
    }

    public String[] getWords()      { return this.words;       }
    public int getWordsLength()     { return this.wordslen;    }
    public String toString()
    {
        return Integer.toString(wordslen);
    }
}
