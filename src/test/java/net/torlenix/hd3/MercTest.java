/*
 * At level 16, opens mercenaries from the profile and first sees creation refused with no tokens.
 * With 150 tokens it creates a race 2 common and an uncommon, which uses up the tokens. It chooses
 * the first mercenary, sees regeneration of the second refused, and dismisses the second for a
 * refund. After Reload, the rebuilt merc card string and the token balance must match what was
 * left.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Mrc;

// Mercenaries made from tokens (none without), one chosen, one dismissed for tokens (no regenerating on too few), saved
public class MercTest {
    @Test
    public void MercsCreatedChosenRemovedSaved() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        Hdl.ToLevel(16);
        Hdl.Click(1196, 554); // Profile, then mercenaries
        assertTrue(Hdl.RunTo(152, 10000));
        Hdl.Click(758, 950);
        assertTrue(Hdl.RunTo(142, 10000));

        Hdl.Click(126, 964); // the creator; no tokens yet
        Hdl.Click(600, 772);
        assertEquals(Dia.MercTokenError, vrs.DialogBox);
        Hdl.Click(800, 669);
        Plr.ModMercTokens(150); // as battles give them
        Hdl.Click(610, 678); // race 2, a common then an uncommon
        Hdl.Click(600, 772);
        // The clicks at 10,10 land away from the creator's buttons between and after the two
        // creations.
        Hdl.Click(10, 10);
        Hdl.Click(800, 772);
        Hdl.Click(10, 10);
        // The two creations spend all 150 tokens.
        assertEquals(0, Plr.MercTokens());
        // IDs are held encoded; the decoded id divided by 400 gives 2, race 2's range.
        assertEquals(2, Msc.RndDecr(Mrc.MercIDs[0]) / 400);
        assertTrue(Msc.RndDecr(Mrc.MercIDs[1]) > 0);

        Hdl.Click(800, 858); // the list; the first one chosen
        Hdl.Click(198, 106);
        Hdl.Click(656, 823);
        assertEquals(0, Mrc.SelectedMerc);
        Hdl.Click(398, 106); // the second: modify, regenerate refused, dismissed
        Hdl.Click(944, 823);
        // The second mercenary's fields are joined before the refused regeneration, so any change
        // would show.
        String id = Mrc.MercIDs[1] + Mrc.MercAffs[1] + Mrc.MercVals[1];
        Hdl.Click(1064, 678);
        assertEquals(Dia.MercModifyCost, vrs.DialogBox);
        assertEquals(id, Mrc.MercIDs[1] + Mrc.MercAffs[1] + Mrc.MercVals[1]);
        Hdl.Click(800, 669);
        // The refund is read before dismissing; the balance was 0, so afterwards it must equal the
        // refund.
        int refund = Msc.RndDecr(Mrc.ModifyCosts[1]);
        Hdl.Click(1064, 748);
        assertEquals(0, Msc.RndDecr(Mrc.MercIDs[1]));
        assertEquals(refund, Plr.MercTokens());
        // The remaining mercenary's id, affix and value are each re-encoded to two characters, the
        // form compared with MercCards_PUB after the reload.
        String merc = Msc.FixEncrLen(Msc.RndDecr(Mrc.MercIDs[0]), 2) + Msc.FixEncrLen(Msc.RndDecr(Mrc.MercAffs[0]), 2) + Msc.FixEncrLen(Msc.RndDecr(Mrc.MercVals[0]), 2);
        Hdl.Click(1474, 964); // back
        assertTrue(Hdl.RunTo(152, 10000));
        assertFalse(Plr.SaveNeeded);

        Hdl.Reload();
        assertEquals(0, Plr.SaveProcError);
        Plr.GenMercCards();
        assertEquals(merc, Plr.MercCards_PUB);
        assertEquals(refund, Plr.MercTokens());
    }
}
