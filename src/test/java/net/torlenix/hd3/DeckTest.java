/*
 * Drives the deck list and the editor with simulated clicks. From the main menu it opens the empty
 * deck list, starts a deck and feeds it clipboard text, checking the import feedback for two bad
 * strings and one good one. It then renames the deck and reads the deckstring back out through the
 * editor's copy action. A second deck built from the same clipboard must carry an equal
 * deckstring; the first row is then made active and moved down, and the copy is deleted. Create,
 * Import, Name and SaveAndExit each assume the screen the previous step left, so the order of the
 * calls matters.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.rdr.Dck;
import net.torlenix.hd3.rdr.Dia;

// A deck made from a pasted deckstring (bad text and more than sixty cards refused), renamed (an empty name refused), copied through the clipboard, moved, made active and deleted
public class DeckTest {
    // 42 free commons of races 0 and 1, as the editor exports them
    private static final String DSTR = "tG00001020s070l0d0p0q03060g0h0k0c040n0e0o0m0r0538393a3c3f3o3r3b3l3d3h3e4T4N4K6h6G6p6B6j6y";

    @Test
    public void DecksAreKept() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        Hdl.Click(1200, 440);
        assertTrue(Hdl.RunTo(52, 10000));
        assertEquals(Dia.DeckListNoDecksFound, vrs.DialogBox);
        Hdl.Click(800, 669);

        Create();
        Hdl.Clip = "not a deck!";
        Import();
        assertEquals("ERROR : Invalid deckstring.", vrs.ImportFeedback);
        // The string fails on content, not on length: every stack repeats the same card.
        Hdl.Clip = "t000g" + "01".repeat(16); // sixteen stacks of four: 64 cards, the length right
        Import();
        assertEquals("ERROR : Invalid deckstring.", vrs.ImportFeedback);
        Hdl.Clip = DSTR;
        Import();
        assertEquals("Deck imported successfully.", vrs.ImportFeedback);
        Name(false);
        assertEquals("New deck", vrs.EditDeckName);
        Name(true);
        assertEquals("Hu", vrs.EditDeckName);
        SaveAndExit();

        Hdl.Click(1050, 35); // edit, then copy the deckstring to the clipboard
        assertTrue(Hdl.RunTo(62, 10000));
        // Clip is emptied first, so the equality check below proves the copy action wrote the
        // deckstring.
        Hdl.Clip = "";
        Hdl.Click(300, 35);
        Hdl.Click(800, 675);
        assertEquals(DSTR, Hdl.Clip);
        Hdl.Click(800, 669);
        Hdl.Click(1470, 965);
        assertTrue(Hdl.RunTo(52, 10000));
        Create();
        // Clip still holds DSTR from the copy above, so this deck gets the same cards and keeps
        // the default name.
        Import();
        SaveAndExit();
        assertEquals(2, Dck.DeckListCount);
        assertEquals(Plr.Decks[0].DeckStr, Plr.Decks[1].DeckStr);
        assertEquals("New deck", Plr.Decks[1].Name);

        // ActDeck follows the deck as it moves, from index 0 to index 1.
        Hdl.Click(700, 130); // the first row made active, then moved down
        assertEquals(0, Plr.ActDeck);
        Hdl.Click(1300, 35);
        assertEquals(1, Plr.ActDeck);
        assertEquals("Hu", Plr.Decks[1].Name);
        // After the move, the first row is the copy named "New deck".
        Hdl.Click(700, 130); // the copy deleted
        Hdl.Click(1470, 35);
        Hdl.Click(935, 669);
        assertEquals(1, Dck.DeckListCount);
        assertEquals("Hu", Plr.Decks[0].Name);
        // The slot left at index 1 reads as inactive, so the list closed up around the deleted
        // deck.
        assertFalse(Plr.Decks[1].Active);
        Hdl.Click(1470, 965);
        assertTrue(Hdl.RunTo(42, 10000));
        assertFalse(Plr.SaveNeeded);
    }

    private static void Create() throws Exception {
        Hdl.Click(127, 965);
        assertTrue(Hdl.RunTo(62, 10000));
    }

    // deckstring dialog, import from the clipboard, close the result
    private static void Import() {
        Hdl.Click(300, 35);
        Hdl.Click(800, 595);
        assertEquals(Dia.DeckEditImportResult, vrs.DialogBox);
        Hdl.Click(800, 669);
    }

    // name keyboard: delete the name, type "Hu" or nothing, close
    private static void Name(boolean hu) {
        Hdl.Click(300, 35);
        Hdl.Click(1140, 325);
        // "New deck" has eight characters, so eight presses of this key clear it completely.
        for (int i = 0; i < 8; i++) { Hdl.Click(1208, 675); }
        if (hu) { Hdl.Click(868, 395); Hdl.Click(868, 605); }
        Hdl.Click(800, 749);
    }

    private static void SaveAndExit() throws Exception {
        Hdl.Click(1470, 35);
        assertEquals(Dia.DeckEditSaveSuccess, vrs.DialogBox);
        Hdl.Click(800, 669);
        Hdl.Click(1470, 965);
        assertTrue(Hdl.RunTo(52, 10000));
    }
}
