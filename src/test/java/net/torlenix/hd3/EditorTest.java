/*
 * Tests the deck editor in two ways. The first drives it with drags and ctrl-clicks to fill a new
 * deck to 39 cards, sees saving refused, adds a fortieth card from race 1, then sorts and scrolls
 * the deck panel. It moves one card back, saves, and compares the card list after Reload. The
 * second skips the UI: for each of nine races it fills EditDeck directly, then encodes with
 * CardsToDeckString and decodes with DeckStrToCards, checking the error codes. Both tests share
 * Start because Hdl keeps one game per JVM, so either test may run first.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.badlogic.gdx.Input;

import net.torlenix.hd3.dat.Deck;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.fnc.DeckFnc;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Edt;

// Cards dragged and ctrl-clicked between the race stocks and a new deck, sorted and scrolled; the 40-card rule refuses a short deck; the saved deck comes back after a restart
public class EditorTest {
    @Test
    public void DeckBuiltAndSaved() throws Exception {
        Start();
        Hdl.Click(1200, 440);
        assertTrue(Hdl.RunTo(52, 10000));
        Hdl.Click(800, 669); // no decks yet
        Hdl.Click(127, 965);
        assertTrue(Hdl.RunTo(62, 10000));

        int id = vrs.StockSrt[0].CardID;
        // The deck is empty, so the card dropped at 800,250 lands in slot 0 of EditDeck.
        Drag(vrs.StockSrt[0].MoX + 20, vrs.StockSrt[0].MoY + 20, 800, 250);
        assertEquals(id, vrs.EditDeck[0]);
        // Thirty-eight more copies (i from 1 to 38) give 39 cards, and EditDeckCtr[3] holds that
        // total.
        for (int i = 1; i < 39; i++) { AddFirst(); }
        assertEquals(39, vrs.EditDeckCtr[3]);
        // Saving at 39 cards, one short of forty, raises the validation dialog.
        Hdl.Click(1470, 35);
        assertEquals(Dia.DeckEditValidateError, vrs.DialogBox);
        Hdl.Click(800, 669);
        Hdl.Click(155, 965); // race 1
        assertEquals(1, Edt.StockRace);
        // The fortieth card comes from race 1's stock, so a deck may mix races.
        AddFirst();
        assertEquals(40, vrs.EditDeckCtr[3]);

        Hdl.Click(1310, 35); // deck panel: sort by name within each type
        Hdl.Click(1310, 188);
        assertEquals(1, Edt.PanSortMode[0]);
        // The loop checks only the first type group: it stops at the first inactive slot or at a
        // card of another type, comparing each card's name with its neighbour's.
        for (int i = 1; vrs.DeckSrt[i].Active && vrs.DeckSrt[i].CrdType == 1; i++) {
            assertTrue(vrs.DeckSrt[i - 1].Name.compareTo(vrs.DeckSrt[i].Name) <= 0);
        }
        // The arrow flag must be set before the clicks at the panel's right and left edges move
        // the offset and then bring it back to 0.
        assertTrue(Edt.PanArrows[1]);
        Hdl.Click(1577, 280);
        assertTrue(Edt.PanCurrOffset[0] > 0);
        Hdl.Click(22, 280);
        assertEquals(0, Edt.PanCurrOffset[0]);

        Drag(vrs.DeckSrt[0].MoX + 20, vrs.DeckSrt[0].MoY + 20, 800, 750); // back to the stock
        assertEquals(39, vrs.EditDeckCtr[3]);
        AddFirst();
        // The deck is copied before saving; both arrays are sorted before comparing, so only which
        // ids are present counts, not their order.
        int[] cards = vrs.EditDeck.clone();
        Hdl.Click(1470, 35);
        assertEquals(Dia.DeckEditSaveSuccess, vrs.DialogBox);
        Hdl.Click(800, 669);
        Hdl.Click(1470, 965);
        assertTrue(Hdl.RunTo(52, 10000));
        Hdl.Click(1470, 965);
        assertTrue(Hdl.RunTo(42, 10000));

        // a restart reads the file at start-up step 5, then the Loader runs the player steps
        Hdl.Reload();
        assertEquals(0, Plr.SaveProcError);
        assertEquals(1, Plr.DeckCount());
        Arrays.sort(cards);
        int[] saved = Plr.Decks[0].Cards.clone();
        Arrays.sort(saved);
        assertArrayEquals(cards, saved);
    }

    // Rules: a deck of 40 free commons of any race, from the default stock, passes; 39 cards or more copies than the stock holds do not
    @Test
    public void DefaultStockDecksPass() throws Exception {
        Start();
        // Rebuilds the default stock so that BaseStock holds the counts that the loop reads.
        Plr.GenBaseStock(-1, false, true);
        for (int r = 0; r < 9; r++) {
            // Clearing the deck stops cards from the previous race from staying in the slots past
            // n.
            Arrays.fill(vrs.EditDeck, 0);
            int n = 0;
            // Each race spans ids r*400+1 to r*400+399; race 2, for example, scans 801 to 1199 and
            // stops once 40 held cards are found.
            for (int id = r * 400 + 1; id < r * 400 + 400 && n < 40; id++) {
                if (vrs.BaseStock[id] > 0) { vrs.EditDeck[n++] = id; }
            }
            DeckFnc.CardsToDeckString(-1);
            // Encoding reports 0 for a deck that passes, while a clean decode reports -1; the
            // decoded cards land in TmpDeck.
            assertEquals("race " + r, 0, vrs.DstrError);
            DeckFnc.DeckStrToCards(-1, vrs.EditDeckString);
            assertEquals("race " + r, -1, vrs.DstrError);
            Deck d = new Deck();
            d.Cards = vrs.TmpDeck.clone();
            d.CalcCards();
            assertEquals(40, d.CardCtr);
        }
        // EditDeck still holds the last race's 40 cards; zeroing slot 39 leaves 39, which encoding
        // reports as 1.
        vrs.EditDeck[39] = 0;
        DeckFnc.CardsToDeckString(-1);
        assertEquals(1, vrs.DstrError);
        // Copying slot 0 into slot 39 makes forty cards with one of them twice; the decode then
        // ends with 0 instead of -1.
        vrs.EditDeck[39] = vrs.EditDeck[0];
        DeckFnc.CardsToDeckString(-1);
        DeckFnc.DeckStrToCards(-1, vrs.EditDeckString);
        assertEquals(0, vrs.DstrError);
    }

    // the game at the main menu, whichever test runs first
    private static void Start() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
    }

    // ctrl-click on the first card of the stock adds one copy
    private static void AddFirst() {
        // Ctrl is held for a whole frame before the click, so the press arrives with the key
        // already down; one more frame after releasing clears it.
        Hdl.Key = Input.Keys.CONTROL_LEFT;
        Hdl.App.render();
        Hdl.Click(vrs.StockSrt[0].MoX + 20, vrs.StockSrt[0].MoY + 20);
        Hdl.Key = -1;
        Hdl.App.render();
    }

    // press on a card, hold until the game starts the drag, move and release
    private static void Drag(int x, int y, int tx, int ty) throws InterruptedException {
        // Halved to turn 1600x1000 camera points into the 800x500 mock screen.
        Hdl.X = x / 2;
        Hdl.Y = y / 2;
        Hdl.Down = true;
        // Waits up to 1000 frames, about 2 ms apart, for the game to set DragActive; the move and
        // release happen even if it never does.
        for (int i = 0; i < 1000 && !vrs.DragActive; i++) { Hdl.App.render(); Thread.sleep(2); }
        Hdl.X = tx / 2;
        Hdl.Y = ty / 2;
        Hdl.App.render();
        Hdl.Down = false;
        Hdl.App.render();
    }
}
