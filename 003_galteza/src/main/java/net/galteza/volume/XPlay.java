package net.galteza.volume;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

/**
 * The word test's sound: a short low tone, made in code, played after a wrong answer.
 */
public final class XPlay
{
    /** 8000 samples a second, 8-bit signed, mono. */
    private static final AudioFormat FORMAT = new AudioFormat(8000f, 8, 1, true, false);

    private byte[] errorBytes = new byte[0];

    /**
     * Makes the error sound's samples: a quarter second of a 220 Hz tone that fades out.
     */
    public void setVolumes()
    {
        final int length = 2000;
        errorBytes = new byte[length];
        for (int i = 0; i < length; ++i)
        {
            final double fade = 1.0 - (double) i / length;
            errorBytes[i] = (byte) (100 * fade * Math.sin(2 * Math.PI * 220 * i / FORMAT.getSampleRate()));
        }
    }

    public byte[] getErrorBytes()
    {
        return errorBytes;
    }

    /**
     * Plays the bytes and waits until they are played. Where no sound line can be had, as on a
     * machine without a sound card, it returns without a sound.
     */
    public void play(byte[] bytes)
    {
        SourceDataLine line = null;
        try
        {
            line = AudioSystem.getSourceDataLine(FORMAT);
            line.open(FORMAT);
            line.start();
            line.write(bytes, 0, bytes.length);
            line.drain();
        }
        catch (Exception e)
        {
        }
        finally
        {
            if (line != null)
                line.close();
        }
    }
}
