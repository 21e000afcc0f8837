/*
 * Tests Session's typed extras, its lazily made caption and timer, StopWatch timing and
 * ObjectRegistry's id lookup.
 */
package app.state;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class StateTest {
    @Test
    public void sessionExtrasAndConfigureCreateOnce() {
        Session s = new Session();
        assertNull(s.getExtra("k"));
        s.putExtra("k", 42).putExtra("name", "n");
        Integer k = s.getExtra("k");
        assertEquals(42, (int) k);
        assertNull(s.getExtra("missing"));

        // Both configure calls edit the same caption, which is made on the first call, so it holds
        // the title and the label together.
        s.configureCaption(c -> c.title("T")).configureCaption(c -> c.label("L"));
        Caption c = s.caption();
        assertEquals("T", c.title());
        assertEquals("L", c.label());
        Caption mine = new Caption().note("N");
        // A caption set through withCaption is the one later configure calls edit, so its note
        // survives beside the new title.
        s.withCaption(mine).configureCaption(x -> x.setTitle("T2"));
        assertSame(mine, s.caption());
        assertEquals("T2", mine.title());
        assertEquals("N", mine.note());

        StopWatch w = new StopWatch();
        assertSame(s, s.timer(w));
        s.configureTimer(StopWatch::start);
        assertSame(w, s.timer());
        // A session with no timer makes one for configureTimer, which starts it here, so time() is
        // already positive.
        assertTrue(new Session().configureTimer(StopWatch::start).timer().time() > 0);
    }

    @Test
    public void stopWatchMeasuresElapsedMillis() throws Exception {
        StopWatch w = new StopWatch();
        w.start();
        Thread.sleep(30);
        w.stop();
        // A 30 ms sleep must read as at least 30 and well under 10 000, so time() counts
        // milliseconds.
        assertTrue(w.time() >= 30 && w.time() < 10_000);
    }

    @Test
    public void registryRegistersLooksUpAndUnregisters() {
        Session s = new Session();
        String id = ObjectRegistry.register(s);
        assertEquals(id, ObjectRegistry.register(s));
        assertSame(s, ObjectRegistry.lookup(id));
        assertNull(ObjectRegistry.lookup(null));
        assertNull(ObjectRegistry.lookup(""));
        ObjectRegistry.unregister(id);
        assertNull(ObjectRegistry.lookup(id));

        // two live sessions that share an identity hash code keep apart
        Map<Integer, Session> seen = new HashMap<>();
        // Sessions are made until two share System.identityHashCode. The map keeps every one
        // reachable, so both colliding sessions are live when registered, and the registry must
        // still give them different ids.
        Session first = null, second = null;
        while (first == null) {
            second = new Session();
            first = seen.putIfAbsent(System.identityHashCode(second), second);
        }
        String firstId = ObjectRegistry.register(first);
        String secondId = ObjectRegistry.register(second);
        assertNotEquals(firstId, secondId);
        assertSame(first, ObjectRegistry.lookup(firstId));
        assertSame(second, ObjectRegistry.lookup(secondId));
        assertEquals(secondId, ObjectRegistry.register(second));
        ObjectRegistry.unregister(firstId);
        ObjectRegistry.unregister(secondId);
    }
}
