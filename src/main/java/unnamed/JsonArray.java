package unnamed;

import java.util.Vector;

/**
 * Ordered list of parsed JSON values, kept in a Vector. An elided slot such as the gap in "[1,,2]"
 * is stored as null.
 */
public final class JsonArray
{
    private Vector elements;

    public JsonArray()
    {
        elements = new Vector();
    }

    /**
     * Parses an array from the tokenizer's current position. It returns at the closing ']' and
     * throws JsonException on any other separator.
     */
    public JsonArray(JsonTokenizer tokenizer)
        throws JsonException
    {
        this();
        if(tokenizer.peek() != '[')
            throw tokenizer.error("A JSONArray text must start with '['");
        if(tokenizer.peek() == ']')
            return;
        tokenizer.advance();
        do
        {
            // A comma where a value should be records a null element for the missing value.
            if(tokenizer.peek() == ',')
            {
                tokenizer.advance();
                elements.addElement(null);
            } else
            {
                tokenizer.advance();
                elements.addElement(tokenizer.nextValue());
            }
            switch(tokenizer.peek())
            {
            case 44: // ','
            // A ';' is accepted as an element separator, the same as ','.
            case 59: // ';'
                if(tokenizer.peek() == ']')
                    return;
                tokenizer.advance();
                break;

            case 93: // ']'
                return;

            default:
                throw tokenizer.error("Expected a ',' or ']'");
            }
        } while(true);
    }

    /**
     * Throws rather than returning null, both for an index outside 0..size()-1 and for a slot
     * holding null.
     */
    public final Object get(int index)
        throws JsonException
    {
        Object result = index >= 0 && index < elements.size() ? ((Object) (elements.elementAt(index))) : null;
        if(result == null)
            throw new JsonException((new StringBuffer()).append("JSONArray[").append(index).append("] not found.").toString());
        return result;
    }

    public final int size()
    {
        return elements.size();
    }
}
