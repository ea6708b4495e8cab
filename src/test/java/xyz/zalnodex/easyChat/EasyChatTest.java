/*
 * Checks chat routing on the in-memory server, which is rebuilt before each test with four players
 * and a fresh plugin.
 */
package xyz.zalnodex.easyChat;

import static example.ExampleServer.*;
import static org.junit.Assert.assertEquals;

import org.junit.*;

public class EasyChatTest {
    @Before
    public void setUp() {
        start();
    }

    @Test
    public void localChatReachesPlayersInRangeAndWorld() {
        chat("Sam hi &c");
        // Sam at (20,20) reaches Alex at (0,0) but not Kim, about 44.7 blocks away, or Lee in the
        // nether; '&c' in the text stays as typed.
        assertEquals("[Alex=[\u00a77[L] Sam: hi &c], Sam=[\u00a77[L] Sam: hi &c], Kim=[], Lee=[]]", inboxes());
    }

    @Test
    public void globalChatReachesEveryone() {
        chat("Kim !hi");
        chat("Lee !");
        // A leading '!' marks global chat, so Lee's bare '!' still sends an empty line to
        // everyone.
        assertEquals("[Alex=X, Sam=X, Kim=X, Lee=X]".replace("X", "[\u00a76[G] Kim: hi, \u00a76[G] Lee: ]"), inboxes());
    }

    @Test
    public void lineInsideCooldownIsBlocked() {
        chat("Sam a");
        chat("Sam b");
        assertEquals("[Alex=[\u00a77[L] Sam: a], Sam=[\u00a77[L] Sam: a, \u00a7cWait before chatting again.], Kim=[], Lee=[]]", inboxes());
    }
}
