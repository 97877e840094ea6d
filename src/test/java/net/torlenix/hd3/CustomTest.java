/*
 * Checks CustomGen through card generation and boost creation after the card data has loaded. The
 * first test gives player 1 a deck of seven stock cards and generates master cards with DeckCustom
 * 0 and 3, and each must keep the stock ID, type, subtype band and races. The second test calls
 * BSTgen twice per seed and requires identical results.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.PlrObj;
import net.torlenix.hd3.fnc.BstFnc;
import net.torlenix.hd3.fnc.Cini;
import net.torlenix.hd3.fnc.CustomGen;

// Generated custom deck cards and combat boosts
public class CustomTest {
    @Test
    public void CustomCardsKeepTypeAndRace() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000)); // card data loaded
        PlrObj p = vrs.Plrs[1];
        // Level 150 scales stats by about 1.005^100, roughly 1.65, so even the lowest 0.9 draw
        // stays near 1.48.
        p.DeckLevel = 150;
        // a deck of HU ships, XY structures and MT actions gives the custom races 1 and 3
        int[] crds = { 1, 5, 11, 22, 1003, 1007, 2304 };
        // The first 21 of the 60 slots hold the seven cards three times each, and the rest are 0.
        for (int i = 0; i < 60; i++) { vrs.TmpDeck[i] = i < 21 ? crds[i % 7] : 0; }
        p.DeckType = 0;
        Cini.SetCustomRaces(1);
        assertEquals(1, CustomGen.R1);
        assertEquals(3, CustomGen.R2);
        for (int custom : new int[] { 0, 3 }) {
            p.DeckCustom = custom;
            for (int s = 0; s < crds.length; s++) {
                Cini.MasterCardGen(1, s, crds[s]);
                Card c = p.DeckMaster[s], st = vrs.CardData[crds[s]];
                assertEquals(crds[s], c.CardID);
                assertEquals(st.CrdType, c.CrdType);
                assertEquals(st.SubType / 10, c.SubType / 10);
                assertEquals(st.MajRace, c.MajRace);
                assertEquals(st.MinRace, c.MinRace);
                // level 150 makes the ships stronger than their stock cards
                if (c.CrdType == 1) { assertTrue(Msc.RndDecr(c.Attack) > Msc.RndDecr(st.Attack)); }
            }
        }
    }

    @Test
    public void SameSeedSameBoost() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000)); // card data loaded
        // 17 seeds from 2000 in steps of 997331, each generated twice.
        for (int seed = 2000; seed < 16772000; seed += 997331) {
            int role = CustomGen.BSTgen(4, seed);
            String ab = CustomGen.ccgCard.AbilStr;
            int race = CustomGen.ccgCard.MajRace, sprite = CustomGen.ccgCard.Sprite;
            // Same seed, same call: the table is reseeded and rndID reset, so role, string, race
            // and sprite must match.
            assertEquals(role, CustomGen.BSTgen(4, seed));
            assertEquals(ab, CustomGen.ccgCard.AbilStr);
            assertEquals(race, CustomGen.ccgCard.MajRace);
            assertEquals(sprite, CustomGen.ccgCard.Sprite);
            assertEquals(BstFnc.BoostScore_V2(ab), BstFnc.BoostScore_V2(CustomGen.ccgCard.AbilStr));
        }
    }
}
