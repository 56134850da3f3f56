/*
 * Serializable holder that pairs an array of option strings with an int named correct; toString
 * gives only that int as decimal text.
 */
package net.galteza.arac;

import java.io.Serializable;

public final class Answer implements Serializable
{
    private String[] options;
    private int correct;

    public Answer(String[] options, int correct)
    {
        this.options = options;
        this.correct = correct;
    }

    public String[] getOptions() { return this.options; }
    public int      getCorrect() { return this.correct; }

    public String toString()
    {
        return Integer.toString(correct);
    }
}
