/*
 * Opens help from the main menu, shows a topic page and returns to the index. The combat screen
 * topic runs the tutorial, whose exit must come back to help, as Ttl.PrevStatus 200 records. Next,
 * a new deck in the editor gives a stock card with a story. The info button in that card's popup
 * opens the info panel. There the backstory pages are stepped, the wiki link is recorded in
 * Hdl.Urls, and the panel is closed.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.torlenix.hd3.dat.Stry;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Edt;
import net.torlenix.hd3.rdr.Hlp;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.rdr.Ttl;
import net.torlenix.hd3.rdr.UI;

// Help pages from the main menu, then a card's story pages and wiki link from its info panel in the deck editor
public class HelpTest {
    @Test
    public void HelpPagesStoryAndWiki() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        Hdl.Click(614, 840);
        assertTrue(Hdl.RunTo(202, 10000));
        Hdl.Click(800, 290); // the flagship topic, then back to the index
        assertEquals(2, Hlp.SubScreen);
        Hdl.Click(800, 951);
        assertEquals(0, Hlp.SubScreen);
        Hdl.Click(800, 187); // the combat screen topic is the tutorial, whose exit comes back here
        assertTrue(Hdl.RunTo(192, 10000));
        assertEquals(200, Ttl.PrevStatus);
        // IElem[1] is the tutorial's exit; adding 80 and 29 lands inside it.
        Hdl.Click(UI.IElem[1].Mx + 80, UI.IElem[1].My + 29);
        assertTrue(Hdl.RunTo(202, 10000));
        Hdl.Click(800, 951);
        assertTrue(Hdl.RunTo(42, 10000));

        Hdl.Click(1221, 443); // Decks: none yet, so a new one in the editor
        assertTrue(Hdl.RunTo(52, 10000));
        Hdl.Click(800, 669);
        Hdl.Click(127, 965);
        assertTrue(Hdl.RunTo(62, 10000));
        int c = vrs.StockSrt[0].CardID;
        assertTrue(vrs.CardData[c].Story);
        // Half of PanSz[1] added to the card's corner puts the click at the card's centre.
        Hdl.Click(vrs.StockSrt[0].MoX + Edt.PanSz[1] / 2, vrs.StockSrt[0].MoY + Edt.PanSz[1] / 2);
        assertEquals(c, Pop.CrdID);
        // BtnCoords holds nine ints per popup button: a kind first, then x and y; only the info
        // button is clicked.
        for (int i = 0; i < Pop.BtnCtr; i++) {
            if (Pop.BtnCoords[i * 9] == Pop.MOinfoBtn) { Hdl.Click(Pop.BtnCoords[i * 9 + 1] + 50, Pop.BtnCoords[i * 9 + 2] + 29); }
        }
        assertEquals(Dia.CardInfoPanel, vrs.DialogBox);
        Hdl.Click(960, 395); // backstory, over more than one page
        assertEquals(2, Dia.SubPanel);
        assertTrue(Dia.PageCount > 1);
        // The first page must be the opening of the full story, so the pages split the text in
        // order.
        assertTrue(Stry.CardStories(c).startsWith(Dia.PageTexts[0]));
        Hdl.Click(1230, 570);
        assertEquals(1, Dia.PageCurrent);
        Hdl.Click(1175, 395); // wiki
        assertEquals(3, Dia.SubPanel);
        assertEquals("http://wiki.example/games/wiki/doku.php?id=hd3:cards:" + vrs.CardData[c].Wiki, Hdl.Urls.get(0));
        Hdl.Click(799, 749);
        assertEquals(0, vrs.DialogBox);
    }
}
