/*
 * Accepts the tutorial from the main menu and clicks the centre of IElem[2] until Ttl.Phase
 * reaches 169. It then exits through the confirm dialog and requires tutorial progress 1 both
 * before and after a reload.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Ttl;
import net.torlenix.hd3.rdr.UI;

// Main menu Battle on a new profile, the tutorial dialog, every phase to the end, exit home
public class TutorialTest {
    @Test
    public void TutorialRunsToTheEndAndIsSaved() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        Hdl.Click(1200, 330); // Battle
        assertEquals(Dia.MenuTutorial, vrs.DialogBox);
        Hdl.DiaClick(0); // YES
        assertTrue(Hdl.RunTo(192, 10000));
        // NEXT, or the card, button or slot that phase points at: IElem[2]'s hit area
        for (int i = 0; i < 200 && Ttl.Phase < 169; i++) { ElemClick(2); }
        assertEquals(169, Ttl.Phase);
        ElemClick(1); // EXIT
        assertEquals(Dia.ConfirmTutorialExit, vrs.DialogBox);
        Hdl.DiaClick(1); // EXIT
        assertTrue(Hdl.RunTo(42, 10000));
        assertEquals(1, Plr.GetTutProgress());
        // the save read back as at a start
        Hdl.Reload();
        assertEquals(0, Plr.SaveProcError);
        assertEquals(1, Plr.GetTutProgress());
    }

    /**
     * Clicks the centre of the element's hit area with integer halves; for example, Mx 100 and Mw
     * 201 give x 200.
     */
    private static void ElemClick(int i) {
        Hdl.Click(UI.IElem[i].Mx + UI.IElem[i].Mw / 2, UI.IElem[i].My + UI.IElem[i].Mh / 2);
    }
}
