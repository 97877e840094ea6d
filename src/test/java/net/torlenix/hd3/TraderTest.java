/*
 * Raises a new profile to level 20 and fakes three rounds of wins so the trader holds three
 * offers. It then clicks through a refused buy with no tokens, one card buy, and all three offers.
 * Expected tokens, card ids and prices are read from TdrFnc before the clicks that spend them, and
 * are compared after a reload with the player's tokens, card counts, first boost, mercenary cards
 * and trader string.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.fnc.BstFnc;
import net.torlenix.hd3.fnc.TdrFnc;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Pop;

// A level-20 profile with three offers buys a card and every offer at the trader (once it can't afford it); the save holds them
public class TraderTest {
    @Test
    public void PurchasesAreSaved() throws Exception {
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        Hdl.ToLevel(20);
        for (int i = 0; i < 3; i++) { // every three wins bring an offer
            Stats.ResetActives();
            Stats.AdjustStat(64, 3);
            Stats.UpdateStats(0, -1);
            TdrFnc.CheckOfferStatus();
        }
        Hdl.Click(398, 555); // Trader
        assertTrue(Hdl.RunTo(172, 10000));
        Hdl.Click(693, 521); // a common for 400 boost tokens, with none
        assertEquals(Dia.TraderCantAfford, vrs.DialogBox);
        Hdl.Click(800, 669);

        Plr.ModBoostTokens(3000);
        Plr.ModMercTokens(600);
        // bt already takes off the 400 boost tokens of the card bought at the next click; that buy
        // leaves mt unchanged.
        int bt = 3000 - 400, mt = 600;
        // The stock is cloned before any buy, so it stays the base count that the card checks
        // below add to.
        int[] cards = new int[2], stock = vrs.BaseStock.clone();
        Hdl.Click(693, 521);
        cards[0] = Msc.RndDecr(TdrFnc.RewardData);
        Hdl.Click(800, 409); // popup OK

        Hdl.Click(1058, 183); // offers: card, boost, mercenary
        assertEquals(3, TdrFnc.OfferCtr);
        cards[1] = Msc.FixDecr(TdrFnc.OfferData[0]);
        String merc = TdrFnc.OfferData[2];
        // The boost offer's cost is its boost price plus three times its mercenary price. It is
        // checked against the score formula after the reload.
        int price = Msc.RndDecr(TdrFnc.OfferBcost[1]) + 3 * Msc.RndDecr(TdrFnc.OfferMcost[1]);
        for (int i = 0; i < 3; i++) {
            bt -= Msc.RndDecr(TdrFnc.OfferBcost[i]);
            mt -= Msc.RndDecr(TdrFnc.OfferMcost[i]);
        }
        for (int n = 3; n > 0; n--) { // the first offer's buy button, the rest close up
            // n offers of width 264 with gaps of 46 are centred on 1600, so this is always the
            // leftmost offer's centre. For n=3 that is (1600-792-92)/2+132=490, for n=2 it is 645,
            // and for n=1 it is 800.
            Hdl.Click((1600 - n * 264 - (n - 1) * 46) / 2 + 132, 781);
            assertTrue(Pop.Active);
            Hdl.Click(800, 409);
        }
        assertEquals(0, TdrFnc.OfferCtr);
        Hdl.Click(800, 951); // back
        assertTrue(Hdl.RunTo(42, 10000));

        // the save read back as at a start
        Hdl.Reload();
        assertEquals(0, Plr.SaveProcError);
        assertEquals(bt, Plr.BoostTokens());
        assertEquals(mt, Plr.MercTokens());
        // If both buys are the same card, each check expects two more than the base count.
        for (int c : cards) { assertEquals(stock[c] + (c == cards[0] ? 1 : 0) + (c == cards[1] ? 1 : 0), Plr.CardCopyCount(c)); }
        assertTrue(Plr.Boosts[0].Active);
        int score = BstFnc.BoostScore_V2(Plr.Boosts[0].CrdObj.AbilStr); // the boost its price was made for
        // For example, a score of 100 gives floor(5)=5, then (1+5)*30=180, which is above the
        // floor of 40, so 180*0.75=135. A score of 0 gives 30, raised to 40, so 30.
        assertEquals(Math.round(Math.max(40, (1 + (int) Math.floor(score * 0.05)) * 30) * 0.75), price);
        Plr.GenMercCards();
        assertEquals(merc, Plr.MercCards_PUB);
        assertEquals("000", Plr.TraderDataString().substring(4, 7)); // no offers left
    }
}
