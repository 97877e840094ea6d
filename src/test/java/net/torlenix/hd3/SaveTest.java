/*
 * Sets up a profile whose level, XP, tutorial mark, tokens and one card count differ from a new
 * one, then snapshots them with many other player strings. It saves, reloads, and requires the
 * same snapshot with no load error. The snapshot is taken after every change and before SaveGame,
 * so it records exactly what the save was given. The SaveNeeded check shows that the save cleared
 * the pending flag.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.torlenix.hd3.dat.Plr;

// Progress written by Sve.SaveGame comes back through SaveIni and the Loader's player steps
public class SaveTest {
    @Test
    public void ProgressComesBackAfterRestart() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        Plr.Tutorial_Visited();
        for (int i = 0; i < 4; i++) { Plr.GainXp(60); }
        Plr.ModBoostTokens(40);
        Plr.ModMercTokens(25);
        Plr.SingleCardModify(5, true);
        String[] before = State();
        Sve.SaveGame();
        assertFalse(Plr.SaveNeeded);

        // a restart reads the file at start-up step 5, then the Loader runs the player steps
        Hdl.Reload();
        assertEquals(0, Plr.SaveProcError);
        assertArrayEquals(before, State());
        // Index 2 is GetTutProgress. Requiring 1 proves the snapshot holds a real change, so the
        // equality above is not two sets of defaults.
        assertEquals("1", before[2]);
    }

    /**
     * Every value is compared as a string, so the order of the entries is the contract with the
     * index checked at the end of the test.
     */
    private static String[] State() {
        return new String[] { "" + Plr.Level(), "" + Plr.XPtoNextLvl(), "" + Plr.GetTutProgress(), "" + Plr.BoostTokens(),
            "" + Plr.MercTokens(), "" + Plr.CardCopyCount(5), "" + Plr.DeckCount(), Plr.RacialStockString(0), Plr.StatsDataString(),
            Plr.FlagShipDataStrings(true), Plr.BattlePresetString(), Plr.BoostDataString(), Plr.EventDataString(0),
            Plr.TraderDataString(), Plr.GetExploreData() };
    }
}
