/*
 * Parses texts through JsonTokenizer into JsonArray and checks the values' types, the empty slot,
 * nested arrays and the messages of JsonException for bad texts and bad indexes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JsonArrayTest {

    @Test
    public void parsesValuesElidedSlotsNestedArraysAndSemicolons() throws Exception {
        // Seven slots: 1, 2.5, the escaped string, an elided slot at 3, the nested array,
        // 4000000000 and false; the semicolon separates like a comma.
        JsonArray array = new JsonArray(new JsonTokenizer(" [1, 2.5 ,\"a\\\"b\\n\",,[true, null] ; 4000000000, false]"));
        assertEquals(7, array.size());
        assertEquals(new Integer(1), array.get(0));
        assertEquals(new Double(2.5), array.get(1));
        assertEquals("a\"b\n", array.get(2));
        JsonArray nested = (JsonArray) array.get(4);
        assertEquals(2, nested.size());
        assertEquals(Boolean.TRUE, nested.get(0));
        // 4000000000 is past the int maximum 2147483647, so it comes back as a Long.
        assertEquals(new Long(4000000000L), array.get(5));
        assertEquals(Boolean.FALSE, array.get(6));
        assertThrows(array, 3);
        // Slot 1 of nested holds null, and get throws for it just as for the elided slot.
        assertThrows(nested, 1);
    }

    @Test
    public void rejectsBadTextsAndIndexesOutOfRange() throws Exception {
        assertFails("{1}", "must start with '['");
        assertFails("[1 2]", "Expected a ',' or ']'");
        assertFails("[\"open", "Unterminated string");
        JsonArray empty = new JsonArray(new JsonTokenizer("[]"));
        assertEquals(0, empty.size());
        assertThrows(new JsonArray(new JsonTokenizer("[1]")), 1);
        assertThrows(empty, -1);
    }

    private static void assertThrows(JsonArray array, int index) {
        try {
            array.get(index);
            fail("no exception for index " + index);
        } catch (JsonException expected) {
            assertTrue(expected.getMessage().indexOf("[" + index + "]") >= 0);
        }
    }

    private static void assertFails(String text, String message) {
        try {
            new JsonArray(new JsonTokenizer(text));
            fail("parsed " + text);
        } catch (JsonException expected) {
            // The message must name both the fault and the text that was parsed.
            assertTrue(expected.getMessage(), expected.getMessage().indexOf(message) >= 0);
            assertTrue(expected.getMessage(), expected.getMessage().indexOf(text) >= 0);
        }
    }
}
