/*
 * Parses a bracketed list of values, separated by commas or semicolons, from a JsonTokenizer into
 * a Vector and gives indexed access to it.
 */
package unnamed;

import java.util.Vector;

public final class JsonArray
{
    private Vector elements;

    public JsonArray()
    {
        elements = new Vector();
    }

    public JsonArray(JsonTokenizer tokenizer)
        throws JsonException
    {
        this();
        if(tokenizer.nextClean() != '[')
            throw tokenizer.error("A JSONArray text must start with '['");
        if(tokenizer.nextClean() == ']')
            return;
        tokenizer.back();
        do
        {
            // A separator where a value should be stores null, so "[1,,2]" yields three elements
            // with null at index 1. A separator just before ']' adds nothing.
            if(tokenizer.nextClean() == ',')
            {
                tokenizer.back();
                elements.addElement(null);
            } else
            {
                tokenizer.back();
                elements.addElement(tokenizer.nextValue());
            }
            switch(tokenizer.nextClean())
            {
            case ',':
            case ';':
                if(tokenizer.nextClean() == ']')
                    return;
                tokenizer.back();
                break;

            case ']':
                return;

            default:
                throw tokenizer.error("Expected a ',' or ']'");
            }
        } while(true);
    }

    public final Object get(int index)
        throws JsonException
    {
        // Out-of-range indexes and stored nulls both throw, so get never returns null.
        Object result = index >= 0 && index < elements.size() ? elements.elementAt(index) : null;
        if(result == null)
            throw new JsonException("JSONArray[" + index + "] not found.");
        return result;
    }

    public final int size()
    {
        return elements.size();
    }
}
