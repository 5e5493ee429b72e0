package common;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Screen size and the image and text helpers that every screen shares.
 */
public final class Common
{
    // Set by SplashCanvas from its full-screen size.
    public static int SCREEN_WIDTH, SCREEN_HEIGHT;

    /**
     * Scales the image to exactly width x height by nearest pixel, keeping its transparency.
     */
    public static Image Resizer(Image source, int width, int height)
    {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] pixels = new int[width * height];
        for(int y = 0; y < height; y++)
            for(int x = 0; x < width; x++)
                pixels[y * width + x] = sourcePixels[(y * sourceHeight / height) * sourceWidth + x * sourceWidth / width];

        return Image.createRGBImage(pixels, width, height, true);
    }

    /**
     * Splits the text into rows that fit the width in the font. Words wrap at spaces, and each
     * '!' starts a new row, so "! !" leaves an empty row.
     */
    public static String[] Text_Row_Conversion(String text, Font font, int width)
    {
        Vector rows = new Vector();
        int start = 0;
        int end;
        do
        {
            end = text.indexOf('!', start);
            String part = (end < 0 ? text.substring(start) : text.substring(start, end)).trim();
            String row = "";
            int wordStart = 0;
            int wordEnd;
            do
            {
                wordEnd = part.indexOf(' ', wordStart);
                String word = part.substring(wordStart, wordEnd < 0 ? part.length() : wordEnd);
                String joined = row.length() == 0 ? word : row + " " + word;
                if(row.length() > 0 && font.stringWidth(joined) > width)
                {
                    rows.addElement(row);
                    row = word;
                } else
                {
                    row = joined;
                }
                wordStart = wordEnd + 1;
            } while(wordEnd >= 0);
            rows.addElement(row);
            start = end + 1;
        } while(end >= 0);
        String[] result = new String[rows.size()];
        rows.copyInto(result);
        return result;
    }

    // The periodic billboard is on in this build.
    public static boolean toDo_OVI()
    {
        return true;
    }
}
