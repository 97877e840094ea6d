/*
 * Builds and draws the trader screen. ScreenInits clears the element tables and prepares bitmaps
 * 100 and 101. PreRnds paints the fixed art into bitmap 100 and registers the static elements, and
 * SubScreenRnd repaints bitmap 101 and the variable elements for the view chosen by SubScreen.
 * MOinits registers the hover targets, RTinputs repositions them and lights at most one glow per
 * call, and RTrender draws every active element grouped by layer and source, then any dialog box
 * and popup. Slots are handed out by the running counters MaxID and SubIDend, so PreRnds must run
 * before MOinits, and a gap of FixBtnCount slots separates the static range from the sub view
 * range.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Bsts;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.fnc.MrcCrd;
import net.torlenix.hd3.fnc.TdrFnc;
import net.torlenix.hd3.vrs;

/**
 * All state is static, so there is a single trader screen and every method works on the shared
 * element tables and bitmaps.
 */
public class Tdr {
    public static int SubScreen = 0; //0 = card trade, 1 = boost trade, 2 = merc trade, 3 = offers

    /**
     * Next free slot index for the static part. ScreenInits resets it to 0, and PreRnds and
     * MOinits advance it as they add elements.
     */
    private static int MaxID = -1;
    /**
     * Start of the RElem range owned by the current sub view. It stays -1 until PreRnds sets it,
     * and SubScreenRnd refills the range from here on every call.
     */
    private static int SubIDstart = -1;
    /**
     * End (exclusive) of the sub view range. SubScreenRnd deactivates everything up to it, resets
     * it to SubIDstart, then grows it as it adds elements.
     */
    private static int SubIDend = -1;
    /**
     * IElem slots with fixed roles: 0 is the menu button, 1–4 are the sub view icons and 5–10 are
     * the six trade buttons. The same count is also reserved as a slot gap after MaxID before
     * SubIDstart.
     */
    private static int FixBtnCount = 11;
    /**
     * Range of IElem slots after the fixed ones. MOinits sets both ends to FixBtnCount, so the
     * range is empty. Before MOinits both ends are -1, so the clearing loop in SubScreenRnd does
     * nothing on the first call from PreRnds.
     */
    private static int BtnIDstart = -1;
    private static int BtnIDend = -1;
    private static int SubBtnIDend = -1;
    /**
     * Slot of the bracket element around the selected sub view icon; RTinputs moves it
     * horizontally.
     */
    private static int IconBrackets = -1;

    /**
     * Scratch card filled from an offer's card data just before Crd.CrdRnd draws that offer.
     */
    public static Card TdrCard = new Card();
    /**
     * Scratch boost filled from an offer's data string just before Crd.CrdRnd draws that offer.
     */
    public static Bsts TdrBoost = new Bsts();

    /**
     * Must run first: it empties the element tables and zeroes MaxID, so all slot numbers below
     * start from 0.
     */
    public static void ScreenInits() {
        MaxID = 0;
        UI.ResetElements();
        vrs.BMD[100].Initer(0, 2048, 1024, 2048, 1024, true, true);
        vrs.BMD[101].Initer(0, 1024, 512, 1024, 512, true, true);
        Stats.ResetActives();
    }

    /**
     * Paints every fixed image into bitmap 100 as an atlas, then registers the static elements
     * that show regions of that atlas, and finally builds the first sub view.
     */
    public static void PreRnds() {
        int i = 0;

        // Text is rendered into the pixmap of vrs.BMD[4] and copied out of its origin each time,
        // so each render must be copied before the next one.
        Txt.SetTextFormat(Txt.UIbtnCap_TF);
        Txt.TF_spaceSize = 7;

        {
            String txt = "";
            // The atlas is cleared before painting so that regions left empty stay transparent.
            vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
            //bg
            UI.ElementPres(100, 4, 4, 100, 1426, 342);
            //scrollbar
            UI.ElementPres(103, 1500, 4, 100, 44, 342);
            //menu btns
            UI.ElementPres(100, 344, 360, 100, 532, 62);
            // This second background strip at (344,900) is reused by every trade row in
            // SubScreenRnd.
            UI.ElementPres(100, 344, 900, 100, 492, 62);
            String[] txts = {"MENU", "TRADE"};
            // Captions land 45 px apart: "MENU" at (1600,0) for the menu button and "TRADE" at
            // (1600,45), which every trade button reads through region (1620,45,164,40).
            for (i=0; i<2; i++) {
                Txt.RenderText(txts[i], -1, 0f, 0f, 204f, 37f, true, false);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1600, i*45, 0, 0, 204, 37);
            }
            txt = "Trader";
            // Drawn at y 145, while the title element reads from y 132 with height 58, so the text
            // appears 13 px down inside the title bar.
            Txt.RenderText(txt, -1, 0f, 0f, 400f, 37f, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1600, 145, 0, 0, 400, 37);
            //guide text
            Txt.TF_wordWrap = true;
            Txt.TF_linebreakPix = 29;

            txt = "<fs24>"+ vrs.ClickTapCap+" the icons above to select the kind of item you wish to trade for.\n" +
                    "The offers section can have up to 3 entries, which change over time based on the number of duels you win.";
            // Rendered 1200x200, but only the top 160 rows are copied into the atlas.
            Txt.RenderText(txt, -1, 0f, 0f, 1200f, 200f, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 453, 0, 0, 1200, 160);
            //trade option icons
            vrs.BMD[100].DrawPix(0, 620, 1, 0, 400, 100, 100, false);
            vrs.BMD[100].DrawPix(100, 620, 1, 600, 200, 100, 100, false);
            vrs.BMD[100].DrawPix(200, 620, 1, 800, 200, 100, 100, false);
            vrs.BMD[100].DrawPix(300, 620, 1, 900, 400, 100, 100, false);
            //trade option labels
            txts = new String[]{"cards", "boost tokens", "merc tokens", "offers"};
            for (i=0; i<4; i++) {
                Txt.RenderText("<fs18>"+txts[i], -1, 0f, 0f, 160f, 40f, true, false);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 400+i*160, 620, 0, 0, 160, 40);
            }
            //corners of the selected icon brackets
            vrs.BMD[100].DrawPix(1820, 740, 0, 1378, 4+vrs.UIcol*20, 40, 10, false);
            vrs.BMD[100].DrawPix(1860, 740, 0, 1638, 4+vrs.UIcol*20, 40, 10, false);
            vrs.BMD[100].DrawPix(1820, 845, 0, 1378, 14+vrs.UIcol*20, 40, 10, false);
            vrs.BMD[100].DrawPix(1860, 845, 0, 1638, 14+vrs.UIcol*20, 40, 10, false);
        }
        //ui elements
        MaxID += UI.DefaultUIelem(1, 46, 22, 1508, 420, MaxID, 0);
        MaxID += UI.DefaultUIelem(1, 46, 472, 1508, 420, MaxID, 0);
        // Shown darkened: the opacity is scaled by 0.6 of the dark opacity setting.
        UI.RElem[MaxID].SimpleAdd(87, 92, 1426, 342, 0.6f * UI.Sett_DrkOpac, 3, 100, 4, 4, 1426, 342); //bg
        MaxID += 1;
        MaxID += UI.DefaultUIelem(3, 88, 94, 1424, 338, MaxID, 1); //viewport
        for (i=0; i<2; i++) {
            // The 44 px scrollbar strip at (1500,4) is split into two halves. i=0 puts (1500,4) at
            // x 86, and i=1 puts (1522,4) at x 1492 on the right edge of the panel.
            UI.RElem[MaxID].SimpleAdd(86+i*1406, 92, 22, 342, 1f * UI.Sett_BtnOpac, 4, 100, 1500+22*i, 4, 22, 342); //scrollbar
            MaxID += 1;
        }
        UI.RElem[MaxID].SimpleAdd(87, 480, 1426, 342, 0.6f * UI.Sett_DrkOpac, 3, 100, 4, 4, 1426, 342); //bg
        MaxID += 1;
        MaxID += UI.DefaultUIelem(3, 88, 482, 1424, 338, MaxID, 1); //viewport
        for (i=0; i<2; i++) {
            UI.RElem[MaxID].SimpleAdd(86+i*1406, 480, 22, 342, 1f * UI.Sett_BtnOpac, 4, 100, 1500+22*i, 4, 22, 342); //scrollbar
            MaxID += 1;
        }
        //menu buttons
        MaxID += UI.DefaultUIelem(2, 668, 922, 264, 58, MaxID, 2);
        UI.RElem[MaxID].SimpleAdd(698, 935, 204, 40, 1f, 9, 100, 1600, 0, 204, 40); //caption
        MaxID += 1;
        //title
        UI.RElem[MaxID].SimpleAdd(534, 27, 532, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 344, 360, 532, 62); //bg
        MaxID += 1;
        MaxID += UI.DefaultUIelem(3, 535, 29, 530, 58, MaxID, 1); //overlay + caption
        UI.RElem[MaxID].SimpleAdd(600, 29, 400, 58, 1f, 6, 100, 1600, 132, 400, 58);
        MaxID += 1;
        //guide text
        UI.RElem[MaxID].SimpleAdd(200, 260, 1200, 160, 1f, 6, 100, 4, 440, 1200, 160);
        MaxID += 1;
        //trade option icons + labels
        for (i=0; i<4; i++) {
            // Icon i sits at x 510+160i and its label at x 480+160i. For example i=2 gives an icon
            // at 830 and a label at 800, both from atlas row 620.
            UI.RElem[MaxID].SimpleAdd(510+i*160, 121, 100, 100, 1f, 6, 100, i*100, 620, 100, 100);
            MaxID += 1;
            UI.RElem[MaxID].SimpleAdd(480+i*160, 200, 160, 40, 1f, 6, 100, 400+i*160, 620, 160, 40);
            MaxID += 1;
        }
        //brackets for selected icon
        IconBrackets = MaxID;
        UI.RElem[MaxID].SimpleAdd(114, 121, 84, 119, 1f, 6, 100, 1818, 738, 84, 119); MaxID += 1;

        // The sub view range starts FixBtnCount slots past the static elements, leaving room for
        // the glow slots MOinits takes from MaxID (it uses seven).
        SubIDstart = MaxID + FixBtnCount;
        SubIDend = MaxID + FixBtnCount;
        SubBtnIDend = MaxID + FixBtnCount;

        // Builds the sub view before the atlas upload; SubScreenRnd only paints bitmap 101 and
        // uploads it itself.
        SubScreenRnd();

        // Called after all painting into bitmap 100, so the Txtr that RTrender draws holds the
        // finished atlas.
        vrs.BMD[100].DrawToTxtr();
    }

    /**
     * Rebuilds the sub view chosen by SubScreen. It repaints bitmap 101 from scratch and replaces
     * every element in the sub view range, so it can be called again whenever SubScreen or the
     * player's currencies change.
     */
    public static void SubScreenRnd() {
        int i = 0;

        // The whole of bitmap 101 is cleared, so no text from the previous sub view survives.
        vrs.BMD[101].ClearPixmap(0, 0, vrs.BMD[101].Pw, vrs.BMD[101].Ph);
        Txt.SetTextFormat(Txt.UIbtnCap_TF);
        Txt.TF_spaceSize = 7;
        Txt.TF_linebreakPix = 32;
        Txt.TF_wordWrap = true;
        Txt.TF_charSpace = 0;

        String txt = "";
        //clear old buttons first
        for (i=SubIDstart; i<SubIDend; i++) {
            UI.RElem[i].Active = false;
        }
        SubIDend = SubIDstart;
        for (i=BtnIDstart; i<BtnIDend; i++) {
            UI.IElem[i].Active = false;
        }
        BtnIDend = BtnIDstart;

        // Card trade view: three rarities, each buyable with boost tokens on the left or merc
        // tokens on the right.
        if (SubScreen == 0) {
            // Called before TradeOptions is read below. TradeOptions[0..2] gate the left buttons
            // and TradeOptions[3..5] gate the right ones.
            TdrFnc.CardTradeScreen();
            // The first three entries are boost token prices per rarity and the last three are
            // merc token prices. For example i=1 yields "625 for 1 …" on the left and "155 for 1
            // …" on the right.
            int[] costs = {400, 625, 1000, 100, 155, 250};
            //boost token cost per rarity
            for (i=0; i<3; i++) {
                txt = costs[i] +" for 1 "+ vrs.Rarities[i] +" card";
                Txt.RenderText(txt, -1, 0f, 0f, 490f, 40f, true, false);
                // Row i's text is drawn at y 13+64i inside a 64 px band; the row element reads
                // (0,64i,490,58), so the text appears 13 px into the row.
                vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 13+i*64, 0, 0, 490, 40);
                //merc token cost per rarity
                txt = costs[i+3] +" for 1 "+ vrs.Rarities[i] +" card";
                Txt.RenderText(txt, -1, 0f, 0f, 490f, 40f, true, false);
                vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 500, 13+i*64, 0, 0, 490, 40);
            }
            //currencies owned
            txt = ""+Plr.BoostTokens();
            Txt.RenderText(txt, -1, 0f, 0f, 120f, 40f, true, false);
            vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 205, 0, 0, 120, 40);
            txt = ""+Plr.MercTokens();
            Txt.RenderText(txt, -1, 0f, 0f, 120f, 40f, true, false);
            vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 130, 205, 0, 0, 120, 40);
            vrs.BMD[101].DrawPix(260, 205, 0, 1992, 496, 44, 44, false);
            vrs.BMD[101].DrawPix(310, 205, 0, 1992, 544, 44, 44, false);

            //duplicate rule info
            txt = "<fs24>The trader will give you a random card of the chosen rarity of which you dont " +
                    "have 4 copies yet. If you already have 4 copies of all cards of a certain rarity, that option will " +
                    "no longer be available.";
            Txt.RenderText(txt, -1, 0f, 0f, 800f, 120f, true, false);
            vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 255, 0, 0, 800, 120);
            // Info text is placed at (400,700), between the rows and the footer.
            UI.RElem[SubIDend].SimpleAdd(400, 700, 800, 120, 1f, 12, 101, 0, 255, 800, 120);
            SubIDend += 1;

            //trade buttons
            for (i=0; i<3; i++) {
                //left side / boost tokens
                UI.RElem[SubIDend].SimpleAdd(107, 490+i*70, 492, 62, 0.6f * UI.Sett_DrkOpac, 9, 100, 344, 900, 492, 62);
                SubIDend += 1;
                SubIDend += UI.DefaultUIelem(3, 108, 492+i*70, 490, 58, SubIDend, 3);
                UI.RElem[SubIDend].SimpleAdd(128, 492+i*70, 490, 58, 1f, 12, 101, 0, i*64, 490, 58);
                SubIDend += 1;
                UI.RElem[SubIDend].SimpleAdd( 123, 499+i*70, 44, 44, 1f, 12, 101, 260, 205, 44, 44);
                SubIDend += 1;
                // Rows with a false TradeOptions entry get no trade button. RTinputs also turns
                // hover off for them, using the same flags.
                if (TdrFnc.TradeOptions[i]) {
                    SubIDend += UI.DefaultUIelem(2, 608, 492 + i*70, 170, 58, SubIDend, 3);
                    UI.RElem[SubIDend].SimpleAdd(611, 505 + i*70, 164, 40, 1f, 12, 100, 1620, 45, 164, 40);
                    SubIDend += 1;
                }
                //right side / merc tokens
                UI.RElem[SubIDend].SimpleAdd(821, 490+i*70, 492, 62, 0.6f * UI.Sett_DrkOpac, 9, 100, 344, 900, 492, 62);
                SubIDend += 1;
                SubIDend += UI.DefaultUIelem(3, 822, 492+i*70, 490, 58, SubIDend, 3);
                UI.RElem[SubIDend].SimpleAdd(842, 492+i*70, 490, 58, 1f, 12, 101, 500, i*64, 490, 58);
                SubIDend += 1;
                UI.RElem[SubIDend].SimpleAdd(837, 499+i*70, 44, 44, 1f, 12, 101, 310, 205, 44, 44);
                SubIDend += 1;
                if (TdrFnc.TradeOptions[i+3]) {
                    SubIDend += UI.DefaultUIelem(2, 1322, 492 + i*70, 170, 58, SubIDend, 3);
                    UI.RElem[SubIDend].SimpleAdd(1325, 505 + i*70, 164, 40, 1f, 12, 100, 1620, 45, 164, 40);
                    SubIDend += 1;
                }
            }
            // Footer pairs: i=0 shows the count at (0,205) with icon (260,205), and i=1 shows the
            // count at (130,205) with icon (310,205). The panels are 214 px apart.
            for (i=0; i<2; i++) {
                SubIDend += UI.DefaultUIelem(3, 608+i*214, 827, 170, 58, SubIDend, 3);
                UI.RElem[SubIDend].SimpleAdd(658+i*214, 840, 120, 40, 1f, 12, 101, i*130, 205, 120, 40);
                SubIDend += 1;
                UI.RElem[SubIDend].SimpleAdd(623+i*214, 834, 44, 44, 1f, 12, 101, 260+i*50, 205, 44, 44);
                SubIDend += 1;
            }
        }
        // Offers view: up to three offers, packed side by side and centred.
        if (SubScreen == 3) {
            TdrFnc.OfferTradeScreen();

            // In this view the counts sit at (900,50) and (900,100) and the icons at (900,0) and
            // (950,0), because the left part of bitmap 101 holds the offer art.
            txt = ""+Plr.BoostTokens();
            Txt.RenderText(txt, -1, 0f, 0f, 120f, 40f, true, false);
            vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 900, 50, 0, 0, 120, 40);
            txt = ""+Plr.MercTokens();
            Txt.RenderText(txt, -1, 0f, 0f, 120f, 40f, true, false);
            vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 900, 100, 0, 0, 120, 40);
            vrs.BMD[101].DrawPix(900, 0, 0, 1992, 496, 44, 44, false);
            vrs.BMD[101].DrawPix(950, 0, 0, 1992, 544, 44, 44, false);

            if (TdrFnc.OfferCtr > 0) {
                // Centres the offer columns. Each offer is 264 px wide with 46 px gaps, so the
                // total is n*264+(n-1)*46. For 2 offers: 1600-528-46 = 1026, halved to 513. For 1
                // offer: 668. For 3 offers: 358.
                int xoff = 1600 - TdrFnc.OfferCtr * 264;
                if (TdrFnc.OfferCtr > 1) {
                    xoff -= (TdrFnc.OfferCtr-1)*46;
                }
                xoff = (int)Math.floor(xoff*0.5);

                // Counts only the shown offers, so empty slots leave no gap. Bitmap regions are
                // still keyed by the slot index i.
                int oCtr = 0;
                for (i=0; i<3; i++) {
                    // The text format is set again on every pass, so each offer's text starts from
                    // the same settings whatever ran in the previous pass.
                    Txt.SetTextFormat(Txt.UIbtnCap_TF);
                    Txt.TF_spaceSize = 7;
                    Txt.TF_linebreakPix = 32;
                    Txt.TF_wordWrap = true;
                    Txt.TF_charSpace = 0;

                    // A value of 0 or less means the slot is empty. Types 1, 2 and 3 choose the
                    // card, boost and merc drawing paths below.
                    int oType = Msc.RndDecr(TdrFnc.Offers[i]);
                    if (oType > 0) {
                        txt = "<fs18>expires in "+ Msc.RndDecr(TdrFnc.OfferTimers[i]) +" wins";
                        Txt.RenderText(txt, -1, 0f, 0f, 200f, 40f, true, false);
                        // Slot i's timer text goes to (200i,0) and its two prices to (200i,44) and
                        // (100+200i,44); the elements below read these same regions.
                        vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, i * 200, 0, 0, 0, 200, 40);

                        txt = ""+ Msc.RndDecr(TdrFnc.OfferBcost[i]);
                        Txt.RenderText(txt, -1, 0f, 0f, 80f, 40f, true, false);
                        vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, i * 200, 44, 0, 0, 80, 40);
                        txt = ""+ Msc.RndDecr(TdrFnc.OfferMcost[i]);
                        Txt.RenderText(txt, -1, 0f, 0f, 80f, 40f, true, false);
                        vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 100+i * 200, 44, 0, 0, 80, 40);

                        if (oType == 1) {
                            // offer data holds the card id
                            TdrCard.CopyFromCard(vrs.CardData[Msc.FixDecr(TdrFnc.OfferData[i])]);
                            Crd.CrdRnd(i*180, 100, 160, -1, 19, vrs.BMD[101].Pmap);
                        }
                        if (oType == 2) {
                            TdrBoost.DatStr = TdrFnc.OfferData[i];
                            TdrBoost.DataToBoost();
                            Crd.CrdRnd(i*180, 100, 160, -1, 20, vrs.BMD[101].Pmap);
                        }
                        if (oType == 3) {
                            // Merc offer data is split into three two-character fields, each
                            // decoded separately.
                            MrcCrd.MercDataToCard( Msc.FixDecr(TdrFnc.OfferData[i].substring(0, 2)),
                                    Msc.FixDecr(TdrFnc.OfferData[i].substring(2, 4)), Msc.FixDecr(TdrFnc.OfferData[i].substring(4, 6)));
                            Crd.CrdRnd(i*180, 100, 160, -1, 21, vrs.BMD[101].Pmap);
                        }
                        //large length from timer text, adjust x offset to fix
                        UI.RElem[SubIDend].SimpleAdd(xoff + oCtr*310 + 32, 480, 200, 40, 1f, 12, 101, i*200, 0, 200, 40);
                        SubIDend += 1;

                        // Price panel under the card: the boost price is at +55 with its icon at
                        // +14, and the merc price at +179 with its icon at +138.
                        SubIDend += UI.DefaultUIelem(3, xoff + oCtr*310, 682, 264, 58, SubIDend, 3);
                        UI.RElem[SubIDend].SimpleAdd(xoff + oCtr*310 + 55, 695, 80, 40, 1f, 12, 101, i*200, 44, 80, 40);
                        SubIDend += 1;
                        UI.RElem[SubIDend].SimpleAdd(xoff + oCtr*310 + 179, 695, 80, 40, 1f, 12, 101, 100+i*200, 44, 80, 40);
                        SubIDend += 1;
                        UI.RElem[SubIDend].SimpleAdd(xoff + oCtr*310 + 14, 689, 44, 44, 1f, 12, 101, 900, 0, 44, 44);
                        SubIDend += 1;
                        UI.RElem[SubIDend].SimpleAdd(xoff + oCtr*310 + 138, 689, 44, 44, 1f, 12, 101,950, 0, 44, 44);
                        SubIDend += 1;

                        // The trade button sits at +47 and y 752. RTinputs uses the same offsets
                        // for its hover box.
                        SubIDend += UI.DefaultUIelem(2, xoff + oCtr*310 + 47, 752, 170, 58, SubIDend, 3);
                        UI.RElem[SubIDend].SimpleAdd(xoff + oCtr*310 + 50, 765, 164, 40, 1f, 12, 100, 1620, 45, 164, 40);
                        SubIDend += 1;
                        //card
                        UI.RElem[SubIDend].SimpleAdd(xoff + oCtr*310 + 52, 514, 160, 160, 1f, 12, 101, i*180, 100, 160, 160);
                        SubIDend += 1;
                        oCtr += 1;
                    }
                }
            } else {
                txt = "<fs24>There are no offers available currently. Win a few more duels and the trader will generate new offers.";
                Txt.RenderText(txt, -1, 0f, 0f, 800f, 120f, true, false);
                vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 255, 0, 0, 800, 120);
                UI.RElem[SubIDend].SimpleAdd(400, 700, 800, 120, 1f, 12, 101, 0, 255, 800, 120);
                SubIDend += 1;
            }
            for (i=0; i<2; i++) {
                SubIDend += UI.DefaultUIelem(3, 608+i*214, 827, 170, 58, SubIDend, 3);
                // Same footer layout as the other views, but it reads the counts and icons from
                // the offer-view positions in column 900.
                UI.RElem[SubIDend].SimpleAdd(658+i*214, 840, 120, 40, 1f, 12, 101, 900, 50+i*50, 120, 40);
                SubIDend += 1;
                UI.RElem[SubIDend].SimpleAdd(623+i*214, 834, 44, 44, 1f, 12, 101, 900+i*50, 0, 44, 44);
                SubIDend += 1;
            }
        }
        // Boost and merc views share one layout; they differ only in prices, the third row's text
        // and the icon order.
        if (SubScreen >= 1 && SubScreen <= 2) {
            if (SubScreen == 1) {
                TdrFnc.BoostTradeScreen();
            }
            if (SubScreen == 2) {
                TdrFnc.MercTradeScreen();
            }
            // Prices in rarity order. Row i shows rarity 2i on the left and 2i+1 on the right, so
            // row 1 shows rarity 2 for costs[2] and rarity 3 for costs[3].
            int[] costs = {150, 250, 400, 750};
            if (SubScreen == 2) {
                costs = new int[]{50, 80, 125, 250};
            }
            for (i=0; i<2; i++) {
                txt = "1 "+vrs.Rarities[i*2]+" card for "+ costs[i*2];
                Txt.RenderText(txt, -1, 0f, 0f, 490f, 40f, true, false);
                vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 13+i*64, 0, 0, 490, 40);

                txt = "1 "+vrs.Rarities[i*2+1]+" card for "+ costs[i*2+1];
                Txt.RenderText(txt, -1, 0f, 0f, 490f, 40f, true, false);
                vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 500, 13+i*64, 0, 0, 490, 40);
            }
            if (SubScreen == 1) {
                txt = "10 merc tokens for 30";
            }
            if (SubScreen == 2) {
                txt = "60 boost tokens for 10";
            }
            // Third row text is drawn at (0,141) and read by its element from (0,128), so it
            // appears 13 px down like the other rows.
            Txt.RenderText(txt, -1, 0f, 0f, 490f, 40f, true, false);
            vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 141, 0, 0, 490, 40);

            txt = ""+Plr.BoostTokens();
            Txt.RenderText(txt, -1, 0f, 0f, 120f, 40f, true, false);
            vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 205, 0, 0, 120, 40);
            txt = ""+Plr.MercTokens();
            Txt.RenderText(txt, -1, 0f, 0f, 120f, 40f, true, false);
            vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 130, 205, 0, 0, 120, 40);
            vrs.BMD[101].DrawPix(260, 205, 0, 1992, 496, 44, 44, false);
            vrs.BMD[101].DrawPix(310, 205, 0, 1992, 544, 44, 44, false);

            txt = "<fs24>The card options will only take cards you have more than 4 copies of. " +
                    "If you have no such cards for a certain rarity, those options won't be available.";
            Txt.RenderText(txt, -1, 0f, 0f, 800f, 120f, true, false);
            vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 255, 0, 0, 800, 120);
            UI.RElem[SubIDend].SimpleAdd(400, 700, 800, 120, 1f, 12, 101, 0, 255, 800, 120);
            SubIDend += 1;

            for (i=0; i<2; i++) {
                UI.RElem[SubIDend].SimpleAdd(107, 490+i*70, 492, 62, 0.6f * UI.Sett_DrkOpac, 9, 100, 344, 900, 492, 62);
                SubIDend += 1;
                SubIDend += UI.DefaultUIelem(3, 108, 492+i*70, 490, 58, SubIDend, 3);
                UI.RElem[SubIDend].SimpleAdd(88, 492+i*70, 490, 58, 1f, 12, 101, 0, i*64, 490, 58);
                SubIDend += 1;
                // The row icon is the boost icon (260,205) on the boost view and the merc icon
                // (310,205) on the merc view.
                if (SubScreen == 1) {
                    UI.RElem[SubIDend].SimpleAdd( 539, 499+i*70, 44, 44, 1f, 12, 101, 260, 205, 44, 44);
                }
                if (SubScreen == 2) {
                    UI.RElem[SubIDend].SimpleAdd( 539, 499+i*70, 44, 44, 1f, 12, 101, 310, 205, 44, 44);
                }
                SubIDend += 1;
                if (TdrFnc.TradeOptions[i]) {
                    SubIDend += UI.DefaultUIelem(2, 608, 492 + i*70, 170, 58, SubIDend, 3);
                    UI.RElem[SubIDend].SimpleAdd(611, 505 + i*70, 164, 40, 1f, 12, 100, 1620, 45, 164, 40);
                    SubIDend += 1;
                }
                //right side
                UI.RElem[SubIDend].SimpleAdd(821, 490+i*70, 492, 62, 0.6f * UI.Sett_DrkOpac, 9, 100, 344, 900, 492, 62);
                SubIDend += 1;
                SubIDend += UI.DefaultUIelem(3, 822, 492+i*70, 490, 58, SubIDend, 3);
                UI.RElem[SubIDend].SimpleAdd(802, 492+i*70, 490, 58, 1f, 12, 101, 500, i*64, 490, 58);
                SubIDend += 1;
                if (SubScreen == 1) {
                    UI.RElem[SubIDend].SimpleAdd( 1253, 499+i*70, 44, 44, 1f, 12, 101, 260, 205, 44, 44);
                }
                if (SubScreen == 2) {
                    UI.RElem[SubIDend].SimpleAdd( 1253, 499+i*70, 44, 44, 1f, 12, 101, 310, 205, 44, 44);
                }
                SubIDend += 1;
                if (TdrFnc.TradeOptions[i+3]) {
                    SubIDend += UI.DefaultUIelem(2, 1322, 492 + i*70, 170, 58, SubIDend, 3);
                    UI.RElem[SubIDend].SimpleAdd(1325, 505 + i*70, 164, 40, 1f, 12, 100, 1620, 45, 164, 40);
                    SubIDend += 1;
                }
            }
            // A single third row on the left at y 630, for the token exchange written at (0,141).
            UI.RElem[SubIDend].SimpleAdd(107, 630, 492, 62, 0.6f * UI.Sett_DrkOpac, 9, 100, 344, 900, 492, 62);
            SubIDend += 1;
            SubIDend += UI.DefaultUIelem(3, 108, 632, 490, 58, SubIDend, 3);
            UI.RElem[SubIDend].SimpleAdd(108, 632, 490, 58, 1f, 12, 101, 0, 128, 490, 58);
            SubIDend += 1;
            // The two icons are swapped between views so that the row shows the icons in the same
            // order as its text.
            if (SubScreen == 1) {
                UI.RElem[SubIDend].SimpleAdd( 123, 639, 44, 44, 1f, 12, 101, 310, 205, 44, 44);
                SubIDend += 1;
                UI.RElem[SubIDend].SimpleAdd( 539, 639, 44, 44, 1f, 12, 101,260, 205, 44, 44);
                SubIDend += 1;
            } else {
                UI.RElem[SubIDend].SimpleAdd( 123, 639, 44, 44, 1f, 12, 101,260, 205, 44, 44);
                SubIDend += 1;
                UI.RElem[SubIDend].SimpleAdd( 539, 639, 44, 44, 1f, 12, 101, 310, 205, 44, 44);
                SubIDend += 1;
            }
            // Only TradeOptions[2] gates this row. In the merc and boost views the loop above used
            // indices 0, 1, 3 and 4.
            if (TdrFnc.TradeOptions[2]) {
                SubIDend += UI.DefaultUIelem(2, 608, 632, 170, 58, SubIDend, 3);
                UI.RElem[SubIDend].SimpleAdd(611, 645, 164, 40, 1f, 12, 100, 1620, 45, 164, 40);
                SubIDend += 1;
            }
            for (i=0; i<2; i++) {
                SubIDend += UI.DefaultUIelem(3, 608+i*214, 827, 170, 58, SubIDend, 3);
                UI.RElem[SubIDend].SimpleAdd(658+i*214, 840, 120, 40, 1f, 12, 101, i*130, 205, 120, 40);
                SubIDend += 1;
                UI.RElem[SubIDend].SimpleAdd(623+i*214, 834, 44, 44, 1f, 12, 101, 260+i*50, 205, 44, 44);
                SubIDend += 1;
            }
        }

        // Uploads after all painting, so RTrender draws the finished sub view.
        vrs.BMD[101].DrawToTxtr();
    }

    /**
     * Registers the fixed hover targets. It must run after PreRnds: the glow slots are taken from
     * MaxID, which must already point past the static elements and into the reserved gap.
     */
    public static void MOinits() {
        int i = 0;

        //ext menu btn
        UI.IElem[0].SimpleAdd(668, 922, 264, 58, 1, MaxID,646, 900,308, 102,UI.Sett_GlwOpac*0.5f, 9, 3,320,84,154,51);
        MaxID += 1;
        //menu icons
        for (i=0; i<4; i++) {
            // The four sub view icons get ids 2–5, sit 160 px apart and pass -1 instead of a slot
            // index, so they never glow.
            UI.IElem[1+i].SimpleAdd(524 + i*160, 135, 72, 96, 2+i, -1, 0, 0, 0, 0, 0f, 0, 0, 0, 0, 0, 0);
        }
        for (i=0; i<6; i++) {
            // The six trade buttons get ids 10–15 and are created at (0,0); RTinputs gives them
            // their real positions for the current sub view.
            UI.IElem[5+i].SimpleAdd(0, 0, 170, 58, 10+i, MaxID,0, 0,214, 102,UI.Sett_GlwOpac*0.5f, 15, 3,208,84,107,51);
            MaxID += 1;
        }

        BtnIDstart = FixBtnCount;
        BtnIDend = FixBtnCount;
        // Glow elements start hidden; RTinputs shows at most one.
        for (i=0; i<FixBtnCount; i++) {
            if (UI.IElem[i].GWid >= 0) {
                UI.RElem[UI.IElem[i].GWid].Render = false;
            }
        }
    }

    /**
     * Repositions the hover targets for the current sub view, then shows the glow of the first
     * button under the mouse and moves the icon bracket.
     */
    public static void RTinputs() {
        int i = 0;

        // Hover is cleared for all six trade buttons first, so buttons with no row in the current
        // view stay inert.
        for (i=0; i<6; i++) {UI.IElem[5+i].HasMO = false;}

        if (SubScreen == 0 || SubScreen == 1 || SubScreen == 2) {
            for (i=0; i<3; i++) {
                //left side
                UI.IElem[5 + i].HasMO = TdrFnc.TradeOptions[i];
                UI.IElem[8 + i].HasMO = TdrFnc.TradeOptions[i+3];
                UI.IElem[5 + i].Mx = 608;
                UI.IElem[5 + i].My = 492 + i*70;
                UI.IElem[5 + i].HasGlow = true;
                // Each glow element is placed 22 px left of and above its button: 608 gives 586,
                // and 492 gives 470.
                UI.RElem[UI.IElem[5 + i].GWid].Rx = 586;
                UI.RElem[UI.IElem[5 + i].GWid].Ry = 470 + i*70;
                //right side
                UI.IElem[8 + i].Mx = 1322;
                UI.IElem[8 + i].My = 492 + i*70;
                UI.IElem[8 + i].Mw = 170;
                UI.IElem[8 + i].Mh = 58;
                UI.IElem[8 + i].HasGlow = true;
                UI.RElem[UI.IElem[8 + i].GWid].Rx = 1300;
                UI.RElem[UI.IElem[8 + i].GWid].Ry = 470 + i*70;
            }
        }
        // Same centring as SubScreenRnd; the two must stay in step or hover boxes would miss the
        // buttons.
        if (SubScreen == 3 && TdrFnc.OfferCtr > 0) {
            int xoff = 1600 - TdrFnc.OfferCtr * 264;
            if (TdrFnc.OfferCtr > 1) {
                xoff -= (TdrFnc.OfferCtr-1)*46;
            }
            xoff = (int)Math.floor(xoff*0.5);

            i = 0;
            for (int offer=0; offer<3; offer++) {
                if (Msc.RndDecr(TdrFnc.Offers[offer]) > 0) {
                    // Slot offer+5 becomes the trade button at +47/752, and slot offer+8 becomes
                    // the card area at +52/514. The counter i only advances for shown offers,
                    // matching oCtr.
                    UI.IElem[offer + 5].HasMO = true;
                    UI.IElem[offer + 5].Mx = xoff + i * 310 + 47;
                    UI.IElem[offer + 5].My = 752;
                    UI.IElem[offer + 5].HasGlow = true;
                    UI.RElem[UI.IElem[offer + 5].GWid].Rx = xoff + i * 310 + 25;
                    UI.RElem[UI.IElem[offer + 5].GWid].Ry = 730;
                    UI.IElem[offer + 8].HasMO = true;
                    UI.IElem[offer + 8].Mx = xoff + i * 310 + 52;
                    UI.IElem[offer + 8].My = 514;
                    UI.IElem[offer + 8].Mw = 160;
                    UI.IElem[offer + 8].Mh = 160;
                    UI.IElem[offer + 8].HasGlow = false;

                    i += 1;
                }
            }
        }

        //reset all button glows
        for (i=0; i<BtnIDend; i++) {
            if (UI.IElem[i].GWid >= 0) {
                UI.RElem[UI.IElem[i].GWid].Render = false;
            }
        }
        //render button glow
        for (i=0; i<BtnIDend; i++) {
            if (UI.IElem[i].Active && UI.IElem[i].HasMO) {
                if (vrs.MouseOver == UI.IElem[i].MOid) {
                    if (UI.IElem[i].GWid >= 0 && UI.IElem[i].HasGlow) {
                        UI.RElem[UI.IElem[i].GWid].Render = true;
                        break;
                    }
                }
            }
        }

        // Follows the icon spacing: SubScreen 2 gives 838 for the icon at 830, keeping the bracket
        // 8 px inside the icon's left edge.
        UI.RElem[IconBrackets].Rx = 518 + 160*SubScreen;
    }

    /**
     * Draws slots 0–399 grouped by layer and then by source bitmap, then dialog slots from 400 up
     * to Dia.RelemID, then the popup.
     */
    public static void RTrender(SpriteBatch batch) {
        int i = 0, j = 0, l = 0, k = 0, e = 0, s = 0;
        float CurrOpac = 1;
        // Starts at full white, because CurrOpac below assumes the batch alpha is 1.
        if (batch.getColor().a != 1) {batch.setColor(1, 1, 1, 1);}
        boolean found = false;

        //get used layers & sources
        int lCtr = 0;
        // Unused entries stay 51, so after sorting they fall behind the real layers, provided
        // layer values stay under 51.
        int[] lays = new int[50];
        for (i=0; i<lays.length; i++) {lays[i] = 51;}
        int sCtr = 0;
        int[] srcs = new int[113];
        for (i=0; i<srcs.length; i++) {srcs[i] = -1;}
        int eCtr = 0;
        int[] eles = new int[400];
        for (i=0; i<eles.length; i++) {eles[i] = -1;}

        // Collects each visible slot and the distinct layers and sources among them, in order of
        // first appearance.
        for (i=0; i<400; i++) {
            if (UI.RElem[i].Active && UI.RElem[i].Render) {
                //got an active element, add it to elements
                eles[eCtr] = i;
                eCtr += 1;

                k = UI.RElem[i].Layer;
                found = false;
                for (j=0; j<lCtr; j++) {
                    if (lays[j] == k) {
                        found = true;break;
                    }
                }
                if (!found) {
                    lays[lCtr] = k;
                    lCtr += 1;
                }

                k = UI.RElem[i].Src;
                found = false;
                for (j=0; j<sCtr; j++) {
                    if (srcs[j] == k) {
                        found = true;break;
                    }
                }
                if (!found) {
                    srcs[sCtr] = k;
                    sCtr += 1;
                }
            }
        }
        // Only the layers are sorted. Within a layer, sources are drawn in order of first
        // appearance, so a slot with a lower index can still draw over one with a higher index.
        Arrays.sort(lays);
        //debug
        vrs.UI_EleCtr = eCtr;
        vrs.UI_LayCtr = lCtr;
        vrs.UI_SrcCtr = sCtr;

        //elements render
        int x = 0, y = 0, w = 0, h = 0, srcX = 0, srcY = 0, srcW = 0, srcH = 0;
        // Within each layer, all elements that use the same source are drawn together, so
        // consecutive draws share a texture.
        for (l=0; l<lCtr; l++) {	//go through each layer
            for (s=0; s<sCtr; s++) {	//go through each src
                for (e=0; e<eCtr; e++) {	//go through each element checking for current source matches

                    if (UI.RElem[eles[e]].Src == srcs[s]) {
                        if (UI.RElem[eles[e]].Layer == lays[l]) {
                            x = UI.RElem[eles[e]].Rx;
                            // Flips to a bottom-left origin in a 1000-high space: Ry 27 with Rh 62
                            // gives y = 1000-27-62 = 911.
                            y = (1000 - UI.RElem[eles[e]].Ry) - UI.RElem[eles[e]].Rh; //reverse y so topleft is (0,0)
                            w = UI.RElem[eles[e]].Rw;
                            h = UI.RElem[eles[e]].Rh;
                            srcX = UI.RElem[eles[e]].Sx;
                            srcY = UI.RElem[eles[e]].Sy;
                            srcW = UI.RElem[eles[e]].Sw;
                            srcH = UI.RElem[eles[e]].Sh;

                            // The batch colour is changed only when the opacity differs from the
                            // previous element's.
                            if (CurrOpac != UI.RElem[eles[e]].Opac) {
                                CurrOpac = UI.RElem[eles[e]].Opac;
                                batch.setColor(1, 1, 1, CurrOpac);
                            }

                            // When the element is unscaled and unflipped it uses the plain region
                            // draw; otherwise it uses the SpriteBatch overload that scales the
                            // source region to w×h and applies the flips.
                            if (w == srcW && h == srcH && !UI.RElem[eles[e]].FlipH && !UI.RElem[eles[e]].FlipV) {
                                batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h);
                            } else {
                                batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h,
                                        srcX, srcY, srcW, srcH,
                                        UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
                            }
                        }
                    }

                }
            }
        }
        CurrOpac = 1;
        batch.setColor(1, 1, 1, CurrOpac);

        //dialog box render
        if (vrs.DialogBox > 0) {
            batch.setColor(1, 1, 1, vrs.DialogFade.floatValue());
            batch.draw(vrs.BlackOver, 0, 0, vrs.camW, vrs.camH);
            batch.setColor(1, 1, 1, 1);

            CurrOpac = 1;
            // Dialog slots are drawn in index order, with no layer or source grouping.
            for (e=400; e<Dia.RelemID; e++) {
                if (UI.RElem[e].Render) {
                    x = UI.RElem[e].Rx;
                    y = (1000 - UI.RElem[e].Ry) - UI.RElem[e].Rh; //reverse y so topleft is (0,0)
                    w = UI.RElem[e].Rw;
                    h = UI.RElem[e].Rh;
                    srcX = UI.RElem[e].Sx;
                    srcY = UI.RElem[e].Sy;
                    srcW = UI.RElem[e].Sw;
                    srcH = UI.RElem[e].Sh;

                    if (CurrOpac != UI.RElem[e].Opac) {
                        CurrOpac = UI.RElem[e].Opac;
                        batch.setColor(1, 1, 1, CurrOpac);
                    }

                    if (w == srcW && h == srcH && !UI.RElem[e].FlipH && !UI.RElem[e].FlipV) {
                        batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX, srcY, w, h);
                    } else {
                        batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h,
                                srcX, srcY, srcW, srcH,
                                UI.RElem[e].FlipH, UI.RElem[e].FlipV);
                    }
                }
            }
            // Dia.DiaMos holds 10 values per entry. The entry whose id 900+i equals vrs.MouseOver
            // gets a glow drawn at twice the size of its source region.
            for (i=0; i<Dia.DiaMoCtr; i++) {
                if (vrs.MouseOver == 900+i) {
                    batch.setColor(1, 1, 1, UI.Sett_GlwOpac*0.5f);
                    batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[i*10+4],
                            1000 - Dia.DiaMos[i*10+5] - 102, Dia.DiaMos[i*10+8]*2, Dia.DiaMos[i*10+9]*2,
                            Dia.DiaMos[i*10+6], Dia.DiaMos[i*10+7], Dia.DiaMos[i*10+8], Dia.DiaMos[i*10+9], false, false);
                }
            }

            batch.setColor(1, 1, 1, 1);
        }

        // The popup is drawn last, so it stays above the elements and any dialog.
        if (Pop.Active) {
            UI.PopupRTrnd(batch);
        }
    }

    /**
     * Releases bitmaps 100 and 101; PreRnds needs ScreenInits to set them up again before it can
     * paint.
     */
    public static void CleanUp() {
        vrs.BMD[100].DisposeImgs();
        vrs.BMD[101].DisposeImgs();
    }
}
