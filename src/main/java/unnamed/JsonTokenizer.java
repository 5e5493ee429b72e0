package unnamed;

/**
 * Reads a JSON text one character at a time for JsonArray.
 */
public final class JsonTokenizer
{
    private String text;
    private int position;

    public JsonTokenizer(String text)
    {
        this.text = text;
    }

    // The next character that is not white space, moving past it; 0 at the end of the text.
    public final char nextClean()
    {
        char c;
        do
            c = next();
        while(c != 0 && c <= ' ');
        return c;
    }

    // Steps back one character.
    public final void back()
    {
        if(position > 0)
            position--;
    }

    public final JsonException error(String message)
    {
        return new JsonException(message + " at " + position + " [" + text + "]");
    }

    /**
     * The value that starts here: a quoted string, a nested array, or a bare word up to the next
     * delimiter read as true, false, null or a number.
     */
    public final Object nextValue() throws JsonException
    {
        char c = nextClean();
        if(c == '"' || c == '\'')
            return nextString(c);
        if(c == '[')
        {
            back();
            return new JsonArray(this);
        }
        StringBuffer word = new StringBuffer();
        while(c > ' ' && ",;]".indexOf(c) < 0)
        {
            word.append(c);
            c = next();
        }
        back();
        String value = word.toString();
        if(value.length() == 0)
            throw error("Missing value");
        if(value.equals("true"))
            return Boolean.TRUE;
        if(value.equals("false"))
            return Boolean.FALSE;
        if(value.equals("null"))
            return null;
        try
        {
            if(value.indexOf('.') >= 0 || value.indexOf('e') >= 0 || value.indexOf('E') >= 0)
                return new Double(Double.parseDouble(value));
            long number = Long.parseLong(value);
            if(number == (int)number)
                return new Integer((int)number);
            return new Long(number);
        }
        catch(NumberFormatException ex)
        {
            return value;
        }
    }

    private char next()
    {
        position++;
        return position > text.length() ? 0 : text.charAt(position - 1);
    }

    private String nextString(char quote) throws JsonException
    {
        StringBuffer value = new StringBuffer();
        for(char c = next(); c != quote; c = next())
        {
            if(c == 0)
                throw error("Unterminated string");
            if(c == '\\')
            {
                c = next();
                if(c == 'b')
                    c = '\b';
                else if(c == 't')
                    c = '\t';
                else if(c == 'n')
                    c = '\n';
                else if(c == 'f')
                    c = '\f';
                else if(c == 'r')
                    c = '\r';
                else if(c == 'u')
                {
                    c = (char)Integer.parseInt(text.substring(position, position + 4), 16);
                    position += 4;
                }
            }
            value.append(c);
        }
        return value.toString();
    }
}
