/*
 * Renders card tiles into libGDX Pixmaps: panel and hand cards, board structures and ships, scrap
 * piles, auras, boosts and title-screen cards. CrdRnd is the hub. A numeric type code picks where
 * the card fields come from and which parts are drawn. It then paints layers onto the target
 * pixmap in a fixed order. Shared bitmaps in vrs.BMD serve as scratch space: BMD[17] holds the
 * scaled face and then each stat overlay in turn, and BMD[10] holds sprites that need hue or flip
 * processing. CrdCostField18 and PopAttDefField24 always build into BMD[17] and return the width
 * the caller should copy, while CrdAttDefField18 and BstFields draw into a pixmap they are given.
 * Blending is set through static Pixmap calls, so every step sets the mode it needs before
 * drawing.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.fnc.Cini;
import net.torlenix.hd3.fnc.MrcCrd;
import net.torlenix.hd3.vrs;

/**
 * Every member is static and reads or writes class-level state in vrs, Edt, Txt and the other
 * screen classes, so results depend on what those hold when a method is called.
 */
public class Crd {


    /**
     * Maps an activated-ability code to an icon index for the icon row CrdRnd draws from, or
     * returns -1 when the code is in no list. Each test is a separate if, so a value listed twice
     * would take the later assignment; as written, no value appears in two lists. Most codes give
     * a fixed index, but a few depend on the card's major or minor race.
     */
    public static int ActiIconID(int ab, int MajRace, int MinRace) {
        int IID = -1;

        // CrdRnd only calls this when HasActi is at least 2000, so the offset brings codes down to
        // small numbers, e.g. 2035 becomes 35.
        ab -= 2000;

        if (    (ab==3)||(ab==13)||(ab==21)||(ab==23)||(ab==24)||
                (ab==26)||(ab==31)||(ab==43)||(ab==58)||(ab==62)||
                (ab==70)||(ab==104)) {          IID = 9; }
        if (    (ab==0)||(ab==30)||(ab==55)||(ab==75)                                  ) {          IID = 41; }
        if (    (ab==1)||(ab==9)||(ab==25)||(ab==42)||(ab==46)||
                (ab==47)||(ab==48)||(ab==54)||(ab==57)||(ab==63)||
                (ab==64)||(ab==65)||(ab==68)||(ab==71)||(ab==77)||
                (ab==78)||(ab==79)||(ab==87)||(ab==89)||(ab==90)||
                (ab==91)||(ab==99)||(ab==100)) {IID = 10; }
        if (    (ab==29)||(ab==36)                                                     ) {          IID = 42; }
        if (    (ab==2)||(ab==10)||(ab==22)||(ab==27)||(ab==32)||
                (ab==41)||(ab==50)||(ab==52)||(ab==53)||(ab==59)||
                (ab==61)||(ab==86)||(ab==96)||(ab==102)) {         IID = 11; }
        if (    (ab==49)||(ab==66)||(ab==72)) {         IID = 43; }
        if (    (ab==4)||(ab==34)||(ab==45)||(ab==82)||(ab==83)||
                (ab==94)) {         IID = 12; }
        if (            (ab==76)) {         IID = 44; }
        // The icon follows the major race: MajRace 3 gives index 2. A MajRace of 0 would give -1,
        // which CrdRnd treats as no icon.
        if (    (ab==6)||(ab==8)||(ab==28)||(ab==37)||(ab==44)||(ab==51)||
                (ab==67)||(ab==73)||(ab==93)||(ab==97)) {         IID = MajRace-1; }
        // Results of 32 or more, e.g. 33 for MajRace 2, are drawn by CrdRnd from index minus 32
        // with an orange marker beside them. The fixed indices 40 to 44 take that same path.
        if (    (ab==35)||(ab==56)) {         IID = MajRace+31; }
        if (    (ab==7)||(ab==60)||(ab==92)) {         IID = 13; }
        if (    (ab==12)||(ab==17)||(ab==84)) {         IID = 14; }
        if (    (ab==14)||(ab==80)||(ab==88)||(ab==108)) {         IID = 15; }
        if (    (ab==5)||(ab==15)||(ab==33)||(ab==40)||(ab==95)||
                (ab==98)||(ab==101)) {         IID = 8; }
        if (    (ab==81)||(ab==85)) {         IID = 40; }
        if (    (ab==16)||(ab==18)||(ab==74)||(ab==103)||(ab==105)) {         IID = 16; }
        if (    (ab==11)||(ab==19)||(ab==38)||(ab==69)||(ab==106)||(ab==107)) {         IID = 17; }
        if (    (ab==39)                                                     ) {         IID = 18; }
        if (    (ab==20)                                                     ) {         // icon follows the minor race
            // Example: code 2020 with MinRace 4 gives 3; with MinRace 0 the fixed icon 8 is used
            // instead.
            if (MinRace>0) {  IID = MinRace-1; }
            else {  IID = 8; }
        }

        return IID; }


    /**
     * Redraws the visible top of a player's scrap pile as up to three small overlapping cards.
     * Only players 0 and 1 have a target bitmap here (BMD[107] and BMD[108]); for other values
     * nothing is cleared or drawn.
     */
    public static void ScrapRnd(int plr) {

        // Wipes the whole 148x100 pile area first, so a pile that shrank or emptied leaves no
        // stale cards behind.
        if (plr==0) { vrs.BMD[107].ClearPixmap(100,410,148,100); }
        if (plr==1) { vrs.BMD[108].ClearPixmap(100,410,148,100); }

        int sctr = vrs.Plrs[plr].ScrapCtr();

        if (sctr > 0) {
            int i = 0;
            int rx = 104; int ry = 414; int dy = 16;
            // Player 0 and that player's teammates stack upward from y 446 in 16-pixel steps;
            // opponents stack downward from y 414. Each card also shifts 40 pixels right.
            if ((plr==0) || (vrs.Plrs[plr].Team==vrs.Plrs[0].Team)) { ry=446; dy=-16; }

            int[] crds = { -1, -1, -1 };

            // Takes the last three scrap entries. For example, a count of 5 shows Scrap[2],
            // Scrap[3] and Scrap[4]; a count of 2 fills two slots and leaves the third at -1, so
            // it is skipped.
            if (sctr>=3) { for (i = 0; i < 3; i++) { crds[i] = vrs.Plrs[plr].Scrap[sctr-3+i]; } }
            else { for (i = 0; i < sctr; i++) { crds[i] = vrs.Plrs[plr].Scrap[i]; } }

            for (i = 0; i < 3; i++) {
                if (crds[i] >= 0) {
                    // Type 7 expects the player folded into c as plr*100 + card index, which
                    // CrdRnd splits apart again.
                    if (plr==0) { CrdRnd(rx+i*40,ry+(i*dy),60,(plr*100)+crds[i],7, vrs.BMD[107].Pmap); }
                    if (plr==1) { CrdRnd(rx+i*40,ry+(i*dy),60,(plr*100)+crds[i],7, vrs.BMD[108].Pmap); }
                }
            }
        }

        // The flag tells other code that the matching bitmap was changed.
        if (plr==0) { Cmb.Draw107 = true; }
        if (plr==1) { Cmb.Draw108 = true; }
    }


    /**
     * Draws one card as an sz-by-sz square with its top-left corner at (rx, ry) on bmd. The
     * meaning of c depends on type: a sorted list index, a hand slot, a DeckMaster index, an
     * encoded player*100+slot, or a table index. The first block of ifs only gathers fields into
     * locals. The drawing that follows is shared by all types and is driven by the flags those ifs
     * set. A type with no branch draws with the defaults.
     */
    public static void CrdRnd(int rx, int ry, int sz, int c, int type, Pixmap bmd) {

        int i = 0; int j = 0;
        int Cid = 0;
        int majr = 0; int minr = 0;
        int off = 0;

        boolean rndName = true;
        boolean topName = false;
        int nameFS = 18;
        String crdName = "";
        String text = "";
        boolean rndCost = true; boolean rndAttDef = true;
        int cost1 = 0; int cost2 = 0; int crdtype = 0;
        int att = 0; int def = 0;
        boolean shadow = false;

        // plr stays -1 unless a branch sets it. Only types 6 and 23 can set actiIcon, and both
        // also set plr, so the acti icon step can safely index vrs.Plrs[plr].
        int actiIcon = -1; int plr = -1;

        int spr = 0; int hue = 0; boolean flip = false;
        boolean drawCard = true;

        if ((type==0) || (type==1)) {
            // The cost field is hidden for free cards and for panels in scale mode 2 with card
            // stacking on.
            if (type==0) { Cid = vrs.DeckSrt[c].CardID; if ((Edt.PanScaleMode[0]==2 && Edt.PanStackCards[0]) || vrs.DeckSrt[c].TotCost==0) { rndCost = false; } }
            if (type==1) { Cid = vrs.StockSrt[c].CardID; if ((Edt.PanScaleMode[1]==2 && Edt.PanStackCards[1]) || vrs.StockSrt[c].TotCost==0) { rndCost = false; } }

            // Editor panel settings are indexed by type, so deck (0) and stock (1) each follow
            // their own panel's options.
            rndName = Edt.PanShowNames[type];
            if (Edt.PanFontSize[type]==0) { nameFS = 18; }
            else { nameFS = 24; }
            if (!Edt.PanShowStats[type]) { rndCost = false; rndAttDef = false; }

            majr = vrs.CardData[Cid].MajRace;
            minr = vrs.CardData[Cid].MinRace;
            spr = vrs.CardData[Cid].Sprite; hue = vrs.CardData[Cid].Hue; flip = vrs.CardData[Cid].Hflip;
            crdName = vrs.CardData[Cid].Name;
            cost1 = Msc.RndDecr(vrs.CardData[Cid].Eng1Cost); cost2 = Msc.RndDecr(vrs.CardData[Cid].Eng2Cost); crdtype = vrs.CardData[Cid].CrdType;
            if (crdtype==1) { att = Msc.RndDecr(vrs.CardData[Cid].Attack); def = Msc.RndDecr(vrs.CardData[Cid].Defense); }
            else { att = -1; def = -1; }
            shadow = false;
        }
        if ((type==2) || (type==3) || (type==5) || (type==8)) {
            // Types 2 and 3 read the open player's cards and types 5 and 8 read player 0's. Types
            // 2 and 5 treat c as a hand slot, while types 3 and 8 treat it as a DeckMaster index.
            if ((type==2) || (type==3)) { plr = vrs.OpenPlr; }
            if ((type==5) || (type==8)) { plr = 0; }
            if ((type==2) || (type==5)) { Cid = vrs.Plrs[plr].Hand[c]; }
            if ((type==3) || (type==8)) { Cid = c; }
            rndName = true; rndCost = true; rndAttDef = true;
            // When player 0's flagship state is 1, type 8 hides cost and stats. The face then gets
            // the flagship overlay further down.
            if ((type==8) && (vrs.Plrs[0].FlagShip==1)) { rndCost = false; rndAttDef = false; }
            if (vrs.HandNameTextSmall) { nameFS = 18; }
            else { nameFS = 24; }
            majr = vrs.Plrs[plr].DeckMaster[Cid].MajRace;
            minr = vrs.Plrs[plr].DeckMaster[Cid].MinRace;
            spr = vrs.Plrs[plr].DeckMaster[Cid].Sprite; hue = vrs.Plrs[plr].DeckMaster[Cid].Hue; flip = vrs.Plrs[plr].DeckMaster[Cid].Hflip;
            crdName = vrs.Plrs[plr].DeckMaster[Cid].Name;
            cost1 = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[Cid].Eng1Cost); cost2 = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[Cid].Eng2Cost);
            if ((cost1+cost2)==0) { rndCost = false; }
            crdtype = vrs.Plrs[plr].DeckMaster[Cid].CrdType;
            if (crdtype==1) { att = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[Cid].Attack); def = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[Cid].Defense); }
            else { att = -1; def = -1; }
            if ((type==2) || (type==3)) { shadow = false; }
            if ((type==5) || (type==8)) { shadow = false; }
            // For types 2 and 3 the face area is cleared rather than drawn, leaving frame, name
            // and stats on a transparent middle.
            if ((type==2) || (type==3)) { drawCard = false; }
        }
        if (type==4) { // mercenary
            // With no open mercenary a bare placeholder is drawn. Major race 9 gives a frame in
            // RaceCols[8] with no name, cost or stats.
            if (vrs.OpenMercID>=0) {
                rndName = true; rndCost = true; rndAttDef = true;
                majr = MrcCrd.mercCard.MajRace; minr = MrcCrd.mercCard.MinRace;
                crdName = MrcCrd.mercCard.Name;
                cost1 = Msc.RndDecr(MrcCrd.mercCard.Eng1Cost); cost2 = Msc.RndDecr(MrcCrd.mercCard.Eng2Cost);
                if ((cost1+cost2)==0) { rndCost = false; }
                crdtype = MrcCrd.mercCard.CrdType;
                att = Msc.RndDecr(MrcCrd.mercCard.Attack);
                def = Msc.RndDecr(MrcCrd.mercCard.Defense);
            }
            else {
                rndName = false; rndCost = false; rndAttDef = false;
                majr = 9; minr = 0;
            }
            if (vrs.HandNameTextSmall) { nameFS = 18; }
            else { nameFS = 24; }
            shadow = false;
            // The mercenary face is never drawn here, so spr is left at 0.
            drawCard = false;
        }
        if (type==6) { // structure / ship in play
            // c packs owner and slot, e.g. 107 is player 1, slot 7. Slots 0 to 4 are structures
            // and 5 upward are ships, so slot 7 reads Ships[2].
            plr = (int)java.lang.Math.floor(c/100.0f); c = c%100;
            if (c < 5) { Cid = vrs.Plrs[plr].Structs[c]; }
            else { Cid = vrs.Plrs[plr].Ships[c-5]; }

            rndName = false; rndCost = false; rndAttDef = false;
            majr = vrs.Plrs[plr].DeckMaster[Cid].MajRace; minr = vrs.Plrs[plr].DeckMaster[Cid].MinRace;
            spr = vrs.Plrs[plr].DeckMaster[Cid].Sprite; hue = vrs.Plrs[plr].DeckMaster[Cid].Hue; flip = vrs.Plrs[plr].DeckMaster[Cid].Hflip;
            shadow = false;
            // Moves the card down 13 pixels to make room for the optional name strip drawn at
            // ry-13.
            ry += 13; topName = vrs.PlayCardNames;
            crdName = vrs.Plrs[plr].DeckMaster[Cid].Name_LC; nameFS = 18;

            // CombatActiIcons setting 1 hides icons on AI players' cards, 2 hides them on human
            // players' cards, 3 hides them everywhere, and any other value shows them all.
            if ((vrs.CombatActiIcons==1 && vrs.Plrs[plr].AI) || (vrs.CombatActiIcons==2 && !vrs.Plrs[plr].AI) || (vrs.CombatActiIcons==3)) { actiIcon = -1; }
            else {
                if (vrs.Plrs[plr].DeckMaster[Cid].HasActi >= 2000) {
                    actiIcon = ActiIconID(vrs.Plrs[plr].DeckMaster[Cid].HasActi,vrs.Plrs[plr].DeckMaster[Cid].MajRace,vrs.Plrs[plr].DeckMaster[Cid].MinRace);
                } else { actiIcon = -1; }
            }

            // cloaked cards of the opposing team are drawn as placeholders
            if ((vrs.Plrs[plr].DeckMaster[Cid].HasAbilID(17) >= 0) && ((vrs.Plrs[plr].Team!=vrs.Plrs[0].Team))) {
                // Clears the race colours, hue and flip so nothing about the real card shows
                // through. Only the ship or structure distinction is kept.
                majr = 9; minr = 0; hue = 0; flip = false;
                actiIcon = -1;
                if (vrs.Plrs[plr].DeckMaster[Cid].CrdType==1) { spr = 588; crdName = "cloaked ship"; }
                else { spr = 589; crdName = "cloaked structure"; }
            }
        }
        if (type==7) { // scrap pile card
            // Same packing as the board type: c = player*100 + DeckMaster index, as built by
            // ScrapRnd.
            plr = (int)java.lang.Math.floor(c/100.0f); Cid = c%100;

            rndName = false; rndCost = false; rndAttDef = false;
            majr = vrs.Plrs[plr].DeckMaster[Cid].MajRace; minr = vrs.Plrs[plr].DeckMaster[Cid].MinRace;
            spr = vrs.Plrs[plr].DeckMaster[Cid].Sprite; hue = vrs.Plrs[plr].DeckMaster[Cid].Hue; flip = vrs.Plrs[plr].DeckMaster[Cid].Hflip;
            shadow = false;
        }
        if (type==9) { // diaobj
            // The card is read from the active player's deck when the open dialog ability is 2016.
            if (Dia.DiaAbilID==2016) { plr = vrs.ActPlr; Cid = vrs.Plrs[plr].Deck[c]; }

            rndName = true; rndCost = true; rndAttDef = true;
            if (vrs.HandNameTextSmall) { nameFS = 18; }
            else { nameFS = 24; }
            majr = vrs.Plrs[plr].DeckMaster[Cid].MajRace;
            minr = vrs.Plrs[plr].DeckMaster[Cid].MinRace;
            spr = vrs.Plrs[plr].DeckMaster[Cid].Sprite; hue = vrs.Plrs[plr].DeckMaster[Cid].Hue; flip = vrs.Plrs[plr].DeckMaster[Cid].Hflip;
            crdName = vrs.Plrs[plr].DeckMaster[Cid].Name;
            cost1 = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[Cid].Eng1Cost); cost2 = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[Cid].Eng2Cost);
            if ((cost1+cost2)==0) { rndCost = false; }
            crdtype = vrs.Plrs[plr].DeckMaster[Cid].CrdType;
            if (crdtype==1) { att = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[Cid].Attack); def = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[Cid].Defense); }
            else { att = -1; def = -1; }
            // Dialog cards are the only ones drawn with a drop shadow.
            shadow = true;
        }
        if (type==10) { // first global aura of a player
            // Here c is the player index itself, and only that player's first global aura is
            // shown.
            plr = c; rndName = false; rndCost = false; rndAttDef = false;
            majr = vrs.Plrs[plr].GlobAuras[0].MajRace;
            minr = vrs.Plrs[plr].GlobAuras[0].MinRace;
            spr = vrs.Plrs[plr].GlobAuras[0].Sprite;
            hue = vrs.Plrs[plr].GlobAuras[0].Hue;
            flip = vrs.Plrs[plr].GlobAuras[0].Hflip;
            shadow = false;
        }
        if ((type==11) || (type==12)) { // global auras, map env auras
            rndName = false; rndCost = false; rndAttDef = false;
            if (type==11) {
                // c packs player and aura slot, e.g. 203 becomes player 2, GlobAuras[3].
                plr = (int)java.lang.Math.floor(c*0.01);
                majr = vrs.Plrs[plr].GlobAuras[c%100].MajRace;
                minr = vrs.Plrs[plr].GlobAuras[c%100].MinRace;
                spr = vrs.Plrs[plr].GlobAuras[c%100].Sprite;
                hue = vrs.Plrs[plr].GlobAuras[c%100].Hue;
                flip = vrs.Plrs[plr].GlobAuras[c%100].Hflip;
            } else {
                majr = Cups.EnvAuraCard[c].MajRace;
                minr = Cups.EnvAuraCard[c].MinRace;
                spr = Cups.EnvAuraCard[c].Sprite;
                hue = Cups.EnvAuraCard[c].Hue;
                flip = Cups.EnvAuraCard[c].Hflip;
            }
            shadow = false;
        }
        if ((type==13) || (type==17)) { // boost pack crd
            Cid = c;
            rndName = true; rndCost = false; rndAttDef = false;
            // Boost cards show only a name banner. Type 13 also gets the score and uses badges at
            // the end of CrdRnd.
            majr = Plr.Boosts[Cid].CrdObj.MajRace; minr = Plr.Boosts[Cid].CrdObj.MinRace;
            spr = Plr.Boosts[Cid].CrdObj.Sprite; hue = Plr.Boosts[Cid].CrdObj.Hue; flip = Plr.Boosts[Cid].CrdObj.Hflip;
            crdName = Plr.Boosts[Cid].CrdObj.Name;
            if (Edt.PanFontSize[0]==0) { nameFS = 18; }
            else { nameFS = 24; }
        }
        if (type==14) { // boost pack crd (xploration)
            Cid = c;
            rndName = false; rndCost = false; rndAttDef = false;
            // In game mode 801 the card comes from the gate boost table instead of the player
            // boost table.
            if (Cini.GameMode == 801) {
                majr = Xpr.GateBoostObjs[Cid].CrdObj.MajRace; minr = Xpr.GateBoostObjs[Cid].CrdObj.MinRace;
                spr = Xpr.GateBoostObjs[Cid].CrdObj.Sprite; hue = Xpr.GateBoostObjs[Cid].CrdObj.Hue; flip = Xpr.GateBoostObjs[Cid].CrdObj.Hflip;
            }
            else {
                majr = Plr.Boosts[Cid].CrdObj.MajRace; minr = Plr.Boosts[Cid].CrdObj.MinRace;
                spr = Plr.Boosts[Cid].CrdObj.Sprite; hue = Plr.Boosts[Cid].CrdObj.Hue; flip = Plr.Boosts[Cid].CrdObj.Hflip;
            }
        }
        if ((type==15) || (type==18) || (type==21)) { // mercenary card
            // Mercenary variants always use the 18-point name and hide the cost only when both
            // energy costs are zero.
            Cid = MrcCrd.mercCard.CardID;
            rndCost = true; rndName = true; nameFS = 18; rndAttDef = true;
            majr = MrcCrd.mercCard.MajRace; minr = MrcCrd.mercCard.MinRace;
            spr = MrcCrd.mercCard.Sprite;
            hue = MrcCrd.mercCard.Hue;
            flip = MrcCrd.mercCard.Hflip;
            crdName = MrcCrd.mercCard.Name;
            cost1 = Msc.RndDecr(MrcCrd.mercCard.Eng1Cost); cost2 = Msc.RndDecr(MrcCrd.mercCard.Eng2Cost);
            if ((cost1+cost2)==0) { rndCost = false; }
            crdtype = MrcCrd.mercCard.CrdType; att = Msc.RndDecr(MrcCrd.mercCard.Attack); def = Msc.RndDecr(MrcCrd.mercCard.Defense);
            shadow = false;
        }
        if (type==16) { // governor
            rndName = true; rndCost = true; rndAttDef = true;
            if (vrs.HandNameTextSmall) { nameFS = 18; }
            else { nameFS = 24; }
            // The governor card is laid out like a hand card, with its size chosen by the hand
            // text setting.
            majr = Gvr.GoverCard.MajRace; minr = Gvr.GoverCard.MinRace;
            spr = Gvr.GoverCard.Sprite; hue = Gvr.GoverCard.Hue; flip = Gvr.GoverCard.Hflip;
            crdName = Gvr.GoverCard.Name;
            cost1 = Msc.RndDecr(Gvr.GoverCard.Eng1Cost); cost2 = Msc.RndDecr(Gvr.GoverCard.Eng2Cost);
            if ((cost1+cost2)==0) { rndCost = false; }
            crdtype = Gvr.GoverCard.CrdType;
            if (crdtype==1) { att = Msc.RndDecr(Gvr.GoverCard.Attack); def = Msc.RndDecr(Gvr.GoverCard.Defense); }
            else { att = -1; def = -1; }
            shadow = false;
        }
        if (type==19) { // tdr card
            rndName = true; rndCost = true; rndAttDef = true;
            if (vrs.HandNameTextSmall) { nameFS = 18; }
            else { nameFS = 24; }
            // Same layout as the governor, fed from Tdr.TdrCard.
            majr = Tdr.TdrCard.MajRace; minr = Tdr.TdrCard.MinRace;
            spr = Tdr.TdrCard.Sprite; hue = Tdr.TdrCard.Hue; flip = Tdr.TdrCard.Hflip;
            crdName = Tdr.TdrCard.Name;
            cost1 = Msc.RndDecr(Tdr.TdrCard.Eng1Cost); cost2 = Msc.RndDecr(Tdr.TdrCard.Eng2Cost);
            if ((cost1+cost2)==0) { rndCost = false; }
            crdtype = Tdr.TdrCard.CrdType;
            if (crdtype==1) { att = Msc.RndDecr(Tdr.TdrCard.Attack); def = Msc.RndDecr(Tdr.TdrCard.Defense); }
            else { att = -1; def = -1; }
            shadow = false;
        }
        if (type==20) { // tdr boost pack crd
            Cid = c;
            rndName = true; rndCost = false; rndAttDef = false;
            // Unlike types 13 and 17, c is not used to pick the card; the single Tdr.TdrBoost
            // entry is always shown.
            majr = Tdr.TdrBoost.CrdObj.MajRace; minr = Tdr.TdrBoost.CrdObj.MinRace;
            spr = Tdr.TdrBoost.CrdObj.Sprite; hue = Tdr.TdrBoost.CrdObj.Hue; flip = Tdr.TdrBoost.CrdObj.Hflip;
            crdName = Tdr.TdrBoost.CrdObj.Name;
            if (Edt.PanFontSize[0]==0) { nameFS = 18; }
            else { nameFS = 24; }
        }
        if (type==22) { // card data entry
            rndName = true; rndCost = true; rndAttDef = true;
            if (vrs.HandNameTextSmall) { nameFS = 18; }
            else { nameFS = 24; }
            // Here c indexes the card database directly, with hand-style name sizing.
            majr = vrs.CardData[c].MajRace;
            minr = vrs.CardData[c].MinRace;
            spr = vrs.CardData[c].Sprite; hue = vrs.CardData[c].Hue; flip = vrs.CardData[c].Hflip;
            crdName = vrs.CardData[c].Name;
            cost1 = Msc.RndDecr(vrs.CardData[c].Eng1Cost); cost2 = Msc.RndDecr(vrs.CardData[c].Eng2Cost);
            if ((cost1+cost2)==0) { rndCost = false; }
            crdtype = vrs.CardData[c].CrdType;
            if (crdtype==1) { att = Msc.RndDecr(vrs.CardData[c].Attack); def = Msc.RndDecr(vrs.CardData[c].Defense); }
            else { att = -1; def = -1; }
            shadow = false;
        }
        if (type==23) { // title card sprite
            rndName = false; rndCost = false; rndAttDef = false;
            // The card drawn is always title card 6; c only controls the acti icon and player 0's
            // AI flag.
            majr = Ttl.TtlCards[6].MajRace; minr = Ttl.TtlCards[6].MinRace;
            spr = Ttl.TtlCards[6].Sprite; hue = Ttl.TtlCards[6].Hue; flip = Ttl.TtlCards[6].Hflip;
            shadow = false;
            ry += 13; topName = vrs.PlayCardNames;
            crdName = Ttl.TtlCards[6].Name_LC; nameFS = 18;

            // Values of c from 8 upward drop the icon. Below 8, the icon appears only when HasActi
            // is 2000 or more.
            if (c>=8) { actiIcon = -1; }
            else {
                if (Ttl.TtlCards[6].HasActi >= 2000) {
                    actiIcon = ActiIconID(Ttl.TtlCards[6].HasActi,Ttl.TtlCards[6].MajRace,Ttl.TtlCards[6].MinRace);
                }
            }

            // player 0's AI flag controls the acti icon shading below
            plr = 0;
            // This writes to the shared player record and persists after the call.
            if (c<8) { vrs.Plrs[plr].AI = false; }
            else { vrs.Plrs[plr].AI = true; }
        }
        if (type==24) {
            rndName = false; rndCost = false; rndAttDef = false;
            // Draws only the frame and face for a card database entry, with no name, cost or
            // stats.
            majr = vrs.CardData[c].MajRace; minr = vrs.CardData[c].MinRace;
            spr = vrs.CardData[c].Sprite;
            hue = vrs.CardData[c].Hue; flip = vrs.CardData[c].Hflip;
            shadow = false;
        }
        if (type==25) {
            // Draws the full card database view with name, cost and stats, using the 18-point name
            // size.
            Cid = c;
            rndCost = true; rndName = true; nameFS = 18; rndAttDef = true;
            majr = vrs.CardData[Cid].MajRace; minr = vrs.CardData[Cid].MinRace;
            spr = vrs.CardData[Cid].Sprite;
            hue = vrs.CardData[Cid].Hue;
            flip = vrs.CardData[Cid].Hflip;
            crdName = vrs.CardData[Cid].Name;
            cost1 = Msc.RndDecr(vrs.CardData[Cid].Eng1Cost); cost2 = Msc.RndDecr(vrs.CardData[Cid].Eng2Cost);
            crdtype = vrs.CardData[Cid].CrdType;
            if (crdtype==1) { att = Msc.RndDecr(vrs.CardData[Cid].Attack); def = Msc.RndDecr(vrs.CardData[Cid].Defense); }
            else { att = -1; def = -1; }
            shadow = false;
        }
        if (type==26) {
            Cid = c;
            // Name only: cost and stats are still read but both overlays are switched off.
            rndCost = false; rndName = true; nameFS = 18; rndAttDef = false;
            majr = vrs.CardData[Cid].MajRace; minr = vrs.CardData[Cid].MinRace;
            spr = vrs.CardData[Cid].Sprite;
            hue = vrs.CardData[Cid].Hue;
            flip = vrs.CardData[Cid].Hflip;
            crdName = vrs.CardData[Cid].Name;
            cost1 = Msc.RndDecr(vrs.CardData[Cid].Eng1Cost); cost2 = Msc.RndDecr(vrs.CardData[Cid].Eng2Cost);
            crdtype = vrs.CardData[Cid].CrdType;
            if (crdtype==1) { att = Msc.RndDecr(vrs.CardData[Cid].Attack); def = Msc.RndDecr(vrs.CardData[Cid].Defense); }
            else { att = -1; def = -1; }
            shadow = false;
        }


        // Bilinear filtering applies to the scaled drawPixmap calls below, which shrink 288-pixel
        // sprites down to the card size.
        Pixmap.setFilter(Pixmap.Filter.BiLinear);

        // Picks the text format to match the chosen name size before any RenderText call.
        if (nameFS==18) { Txt.SetTextFormat(Txt.NameCaps18); }
        if (nameFS==24) { Txt.SetTextFormat(Txt.NameCaps2418); }


        // SHADOW
        if (shadow) {
            // A black square offset 2 pixels right and down, drawn first so the card covers all of
            // it except the offset edge.
            bmd.setColor(Color.BLACK);
            bmd.fillRectangle(rx+2,ry+2,sz,sz);
        }

        // FRAME
        if (majr > 0) {
            // Fills the whole square with the major race colour. The face and panels drawn later
            // cover it, leaving only a 2-pixel border. A major race of 0 draws no frame at all.
            bmd.setColor(vrs.RaceCols[majr-1]);
            bmd.fillRectangle(rx,ry,sz,sz);
            if ((minr > 0) && (minr < 9)) {
                // The minor race tints a corner square 40 percent of the card size, e.g. sz 60
                // gives 24 pixels at (rx+36, ry+36). Minor race values outside 1 to 8 leave the
                // corner unmarked.
                j = (int)java.lang.Math.floor(sz*0.4f);
                bmd.setColor(vrs.RaceCols[minr-1]);
                bmd.fillRectangle(rx+sz-j,ry+sz-j,j,j);
            }
        }

        // NAME PANEL
        if (rndName) {
            // off is the name banner height. It also pushes the face down and trims it later, and
            // it stays 0 when no banner is drawn.
            if (nameFS == 18) { off = 19; }
            else { off = 23; }

            // Banner colours sit 9 entries after the frame colours in RaceCols, so major race m
            // uses entry m+8 against m-1 for the frame.
            bmd.setColor(vrs.RaceCols[majr+8]);
            bmd.fillRectangle(rx+2,ry+2,sz-4,off-2);

            text = crdName;
            if (nameFS==18) {
                // RenderText is given a 200-pixel-wide layout area, and a strip of vrs.BMD[4] is
                // then copied into the banner, cut to the card's inner width.
                text = "<fs18>"+text; Txt.RenderText(text,-1,0.0f,0.0f,200.0f,37.0f,true,false);
                Pixmap.setBlending(Pixmap.Blending.SourceOver);
                bmd.drawPixmap(vrs.BMD[4].Pmap,rx+2,ry+2,0,12,sz-5,19);
            }
            else {
                text = "<fs24>"+text; Txt.RenderText(text,-1,0.0f,0.0f,250.0f,37.0f,true,false);
                Pixmap.setBlending(Pixmap.Blending.SourceOver);
                bmd.drawPixmap(vrs.BMD[4].Pmap,rx+2,ry+2,0,8,sz-5,21);
            }
        }

        // NAME PANEL AT TOP
        if (topName) {
            // No blending, so the translucent black replaces what is under the strip rather than
            // darkening it twice on redraw.
            Pixmap.setBlending(Pixmap.Blending.None);
            bmd.setColor(new Color(0.0f,0.0f,0.0f,0.65f));
            bmd.fillRectangle(rx,ry-13,sz,11);
            text = "<fs18>"+crdName;
            Txt.RenderText(text,-1,0.0f,0.0f,200.0f,37.0f,true,false);
            Pixmap.setBlending(Pixmap.Blending.SourceOver);
            bmd.drawPixmap(vrs.BMD[4].Pmap,rx,ry-13,0,17,sz-2,16);
        }

        // CRD FACE
        if (drawCard) {
            // Sprites sit on sheets of 49 in a 7x7 grid of 292-pixel cells with a 2-pixel inset.
            // Example: spr 60 gives sheet 1, position 11, column 4 and row 1, so the source is
            // (1170, 294) on BMD[21].
            int sht = (int)java.lang.Math.floor(spr/49.0);
            int Ix = (int)java.lang.Math.floor(spr%49%7)*292+2;
            int Iy = (int)java.lang.Math.floor(spr%49/7.0)*292+2;
            int SprSize = 288;
            // Android sheets are half scale, so the cell is 146 and the sprite 144 pixels.
            if (vrs.OnAndroid) {
                Ix = (int)java.lang.Math.floor(spr%49%7)*146+1;
                Iy = (int)java.lang.Math.floor(spr%49/7.0)*146+1;
                SprSize = 144;
            }

            // A plain sprite is scaled straight into BMD[17]. Hued or flipped sprites go through
            // BMD[10] first, without blending, so the Util processing starts from the bare sprite.
            if ( (hue<=0)&&(!flip) ) {
                Pixmap.setBlending(Pixmap.Blending.SourceOver);
                vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[20+sht].Pmap, Ix,Iy,SprSize,SprSize, 0,0,sz-4,sz-4); }
            else {
                if (hue>0) {
                    Pixmap.setBlending(Pixmap.Blending.None);
                    // Hue is applied before the flip, and only then is the result composited onto
                    // BMD[17].
                    vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[20+sht].Pmap, Ix,Iy,SprSize,SprSize, 0,0,sz-4,sz-4);
                    Util.PixOpsCol(hue,100,100,sz-4,sz-4,Color.WHITE);
                    if (flip) { Util.PixOpsPos(0,true,false,sz-4,sz-4); }
                    Pixmap.setBlending(Pixmap.Blending.SourceOver);
                    vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[10].Pmap, 0,0,0,0,sz-4,sz-4);
                }
                else {
                    Pixmap.setBlending(Pixmap.Blending.None);
                    vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[20+sht].Pmap, Ix,Iy,SprSize,SprSize, 0,0,sz-4,sz-4);
                    Util.PixOpsPos(0,true,false,sz-4,sz-4);
                    Pixmap.setBlending(Pixmap.Blending.SourceOver);
                    vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[10].Pmap, 0,0,0,0,sz-4,sz-4);
                }
            }
            // The face is cropped to fit under the banner, with off/2 trimmed at the top and the
            // rest at the bottom. Example: sz 60 with off 19 copies 56x37 pixels from source y 9.
            bmd.drawPixmap(vrs.BMD[17].Pmap, rx+2,ry+2+off, 0,(int)java.lang.Math.floor(off*0.5f),sz-4,sz-4-off);

            if ((type==8) && ((vrs.Plrs[0].FlagShip==1) || (vrs.Plrs[0].FlagShip==2))) { // flagship overlay
                bmd.setColor(0.0f,0.0f,0.0f,0.65f);
                bmd.fillRectangle(rx+2,ry+2+off,sz-4,sz-4-off);
                // Centres the 54-pixel flagship icon in the remaining face height. With sz 140 and
                // off 23, i is 59 and j is 30.
                i = sz-4-off-54; j = (int)java.lang.Math.round(i*0.5);
                if (vrs.Plrs[0].FlagShip==1) { bmd.drawPixmap(vrs.BMD[0].Pmap,rx+48,ry+2+off+j, 1980,436,54,54); }
                if (vrs.Plrs[0].FlagShip==2) { bmd.drawPixmap(vrs.BMD[0].Pmap,rx+48,ry+2+off+j, 1924,436,54,54); }
            }
        }
        else { // clear panel
            // Clears to transparent with blending off; with blending on, drawing a clear colour
            // would leave the area unchanged.
            bmd.setColor(Color.CLEAR);
            Pixmap.setBlending(Pixmap.Blending.None);
            bmd.fillRectangle(rx+2,ry+2+off,sz-4,sz-4-off);
        }


        // FRAME BITS
        if (majr > 0) {
            // Four 4-pixel corner pieces. The source column steps 24 pixels per race, so race 2
            // reads from x 30 and 33.
            Pixmap.setBlending(Pixmap.Blending.SourceOver);
            bmd.drawPixmap(vrs.BMD[0].Pmap,rx+2,ry+2+off, 6+((majr-1)*24),912, 4,4);
            bmd.drawPixmap(vrs.BMD[0].Pmap,rx+sz-6,ry+2+off, 9+((majr-1)*24),912, 4,4);
            bmd.drawPixmap(vrs.BMD[0].Pmap,rx+2,ry+sz-6, 6+((majr-1)*24),915, 4,4);
            // The bottom-right piece follows the minor race when it is 1 to 8, matching the tinted
            // corner drawn earlier.
            if ((minr > 0) && (minr < 9)) { bmd.drawPixmap(vrs.BMD[0].Pmap,rx+sz-6,ry+sz-6, 9+((minr-1)*24),915, 4,4); }
            else { bmd.drawPixmap(vrs.BMD[0].Pmap,rx+sz-6,ry+sz-6, 9+((majr-1)*24),915, 4,4); }
        }
        else {
            // Environment auras without a race get a 64-pixel overlay reaching 2 pixels beyond
            // each edge.
            if (type==12) {
                Pixmap.setBlending(Pixmap.Blending.SourceOver);
                bmd.drawPixmap(vrs.BMD[0].Pmap,rx-2,ry-2, 1924,496, 64,64);
            }
        }


        // ACTI ICON
        if (actiIcon >= 0) {
            // A race-coloured 1-pixel border around a black box at a fixed offset from the card's
            // top-left.
            bmd.setColor(vrs.RaceCols[majr-1]);
            bmd.fillRectangle(rx+10,ry+86,28,24);
            bmd.setColor(Color.BLACK);
            bmd.fillRectangle(rx+11,ry+87,26,22);
            if (actiIcon <=31) { bmd.drawPixmap(vrs.BMD[0].Pmap,rx+14,ry+88, 6+(actiIcon*24),1486,20,20); } // 32 columns
            else {
                // Upper-range icons reuse the same row at index minus 32. They are shifted 2
                // pixels left to make room for the orange marks on the right.
                bmd.drawPixmap(vrs.BMD[0].Pmap,rx+12,ry+88, 6+((actiIcon-32)*24),1486,20,20);
                bmd.setColor(Color.ORANGE); bmd.fillRectangle(rx+33,ry+90,2,12); bmd.fillRectangle(rx+33,ry+104,2,2);
            }
            // AI-owned cards get their icon dimmed by a translucent black layer.
            if (vrs.Plrs[plr].AI) {
                bmd.setColor(new Color(0.0f,0.0f,0.0f,0.65f));
                Pixmap.setBlending(Pixmap.Blending.SourceOver);
                bmd.fillRectangle(rx+10,ry+86,28,24);
            }
        }


        // COST OVERLAY
        if (rndCost) {
            // The cost field is built in BMD[17], overwriting the face drawn there earlier. This
            // is safe only because the face was already copied onto bmd above.
            i = CrdCostField18(majr, cost1, minr,cost2, sz);
            Pixmap.setBlending(Pixmap.Blending.SourceOver);
            // Pinned to the bottom-left inside the frame, 21 pixels above the bottom edge.
            bmd.drawPixmap(vrs.BMD[17].Pmap,rx+2,ry+sz-21, 0,0,i,19);
        }


        // ATT DEF OVERLAY
        if (rndAttDef) {
            if (crdtype==1) {
                // Attack and defense also reuse BMD[17], after the cost copy is done, and are
                // placed just under the name banner.
                i = CrdAttDefField18(0,0,att,def, vrs.BMD[17].Pmap,false);
                Pixmap.setBlending(Pixmap.Blending.SourceOver);
                bmd.drawPixmap(vrs.BMD[17].Pmap,rx+2,ry+2+off, 0,0,i,19);
            }
        }


        // BOOSTPACK COST / USES
        if (type==13) { BstFields(Msc.RndDecr(Plr.Boosts[c].Score),Msc.RndDecr(Plr.Boosts[c].UsesLeft), rx,ry, bmd); }


    }


    /**
     * Draws the boost score badge at the top-left and the remaining-uses badge at the
     * bottom-right, using glyphs from the Txt.Fnt table. Each glyph takes five entries: source x,
     * source y and width at offsets 0, 1 and 2 from 2120 + code*5.
     */
    private static void BstFields(int cost, int uses, int x, int y, Pixmap bmd) {
        // The cost pass has room for only three digits, so larger scores show as 999.
        if (cost > 999) { cost = 999; }

        int i = 0; int k = 0;
        for (int pass = 0; pass < 2; pass++) {
            int[] chrs = { -1, -1, -1, -1, -1 };

            if (pass == 0) {
                // Digit glyph codes are 15 plus the digit, so cost 125 becomes 16, 17, 20.
                if (cost >= 100) {
                    chrs[0] = 15 + (int)java.lang.Math.floor(cost*0.01);
                    chrs[1] = 15 + (int)java.lang.Math.floor((cost%100)*0.1);
                    chrs[2] = 15+(cost%10); i = 3;
                }
                else {
                    if (cost >= 10) {
                        chrs[0] = 15 + (int)java.lang.Math.floor(cost*0.1);
                        chrs[1] = 15+(cost%10);
                        i = 2;
                    }
                    else { chrs[0] = 15+cost; i=1; }
                }
                // After the digits, a code 0 adds a 5-pixel gap and glyph 66 follows. Slots left
                // at -1 are skipped when measuring and drawing.
                chrs[i]   = 0;
                chrs[i+1] = 66;
            }
            else {
                // The uses badge holds up to two digits followed by glyph 87.
                if (uses >= 10) {
                    chrs[0] = 15 + (int)java.lang.Math.floor(uses*0.1);
                    chrs[1] = 15+(uses%10);
                    i = 2;
                }
                else { chrs[0] = 15+uses; i=1; }
                chrs[i]   = 87;
            }

            // auto-size to digits
            int w = 8;
            // Width is 8 pixels of padding plus each glyph's width, plus 5 for each gap.
            for (i = 0; i < 5; i++) {
                if (chrs[i] > 0) { w += Txt.Fnt[2122+(chrs[i]*5)]; }
                else {
                    if (chrs[i] == 0) { w += 5; }
                }
            }

            int rx = 0; int ry = 0;
            if (pass == 0) {
                // The score badge sits 21 pixels below the card top.
                rx = x+2;
                ry = y+21;
            }
            if (pass == 1) {
                // The uses badge is right-aligned so its right edge lands at x+142, with its top
                // at y+123.
                rx = (x+142)-w;
                ry = y+123;
            }

            // back
            Pixmap.setBlending(Pixmap.Blending.SourceOver);
            // The background is built from two halves of an 80-pixel source strip. The left half
            // comes from the strip's start and the right half ends at its end, so both ends of the
            // strip stay intact for any width. Odd widths give the extra pixel to the right half.
            k = (int)java.lang.Math.floor(w*0.5f);
            bmd.drawPixmap(vrs.BMD[0].Pmap,rx,ry, 1756,478,k,19);
            k = (int)java.lang.Math.ceil(w*0.5f);
            bmd.drawPixmap(vrs.BMD[0].Pmap,rx+w-k,ry, 1836-k,478,k,19);

            // text
            int off = rx+4;
            // Text starts 4 pixels in, matching half the 8 pixels of padding counted in w.
            for (i = 0; i < 5; i++) {
                if (chrs[i] == 0) { off+=5; }
                if (chrs[i] > 0) {
                    // Glyph cells are 37 pixels tall, so they are drawn 11 pixels above the badge
                    // top to line up.
                    bmd.drawPixmap(vrs.BMD[0].Pmap,off,ry-11, Txt.Fnt[2120+(chrs[i]*5)],Txt.Fnt[2121+(chrs[i]*5)],Txt.Fnt[2122+(chrs[i]*5)],37);
                    off += Txt.Fnt[2122+(chrs[i]*5)];
                }
            }
        }
    }


    /**
     * Draws attack, a divider and defense on bmd at (x, y) and returns the total width. Num18
     * holds three entries per glyph, source x, source y and width, with digits 0 to 9 at glyphs 0
     * to 9 and the divider at glyph 11. Set clear to wipe an 86x28 area first.
     */
    public static int CrdAttDefField18(int x, int y, int att, int def,
                                       Pixmap bmd, boolean clear) {
        // Values are capped at three digits, since at most hundreds, tens and units are drawn.
        if (att > 999) { att = 999; }
        if (def > 999) { def = 999; }

        int k = 0;
        int off = 4+x;

        if (clear) {
            // Blending is off so the clear colour actually replaces old pixels.
            bmd.setColor(Color.CLEAR); Pixmap.setBlending(Pixmap.Blending.None);
            bmd.fillRectangle(x,y,86,28);
        }

        // auto-size to digits
        int w = 8+(Txt.Num18[((att%10)*3)+2])+(Txt.Num18[((def%10)*3)+2]);
        // Tens and hundreds widths are added only when present. Example: attack 12 and defense 5
        // give 8 + width(2) + width(5) + width(1) + divider width.
        if (att >= 10) { w+=(Txt.Num18[((int)java.lang.Math.floor((att%100)/10)*3)+2]); }
        if (att >= 100) { w+=(Txt.Num18[((int)java.lang.Math.floor(att/100)*3)+2]); }
        if (def >= 10) { w+=(Txt.Num18[((int)java.lang.Math.floor((def%100)/10)*3)+2]); }
        if (def >= 100) { w+=(Txt.Num18[((int)java.lang.Math.floor(def/100)*3)+2]); }
        // Num18[35] is the width entry of glyph 11, the divider.
        w+= Txt.Num18[35];

        // back
        Pixmap.setBlending(Pixmap.Blending.None);
        // Same two-half background method as BstFields. Without blending it fully replaces
        // whatever is under the field.
        k = (int)java.lang.Math.floor(w*0.5f);
        bmd.drawPixmap(vrs.BMD[0].Pmap,x,y, 1756,478,k,19);
        k = (int)java.lang.Math.ceil(w*0.5f);
        bmd.drawPixmap(vrs.BMD[0].Pmap,x+w-k,y, 1836-k,478,k,19);

        // text
        Pixmap.setBlending(Pixmap.Blending.SourceOver);
        // Digits are drawn most significant first, with off advancing by each glyph's width.
        if (att >= 100) {
            k = (int)java.lang.Math.floor(att/100);
            bmd.drawPixmap(vrs.BMD[0].Pmap,off,y-11,
                    Txt.Num18[(k*3)],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37); off+=Txt.Num18[2+(k*3)];
        }
        if (att >= 10) {
            k = (int)java.lang.Math.floor((att%100)/10);
            bmd.drawPixmap(vrs.BMD[0].Pmap,off,y-11,
                    Txt.Num18[(k*3)],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37); off+=Txt.Num18[2+(k*3)];
        }
        k = att%10;
        bmd.drawPixmap(vrs.BMD[0].Pmap,off,y-11,
                Txt.Num18[(k*3)],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37); off+=Txt.Num18[2+(k*3)];

        k = 11;
        bmd.drawPixmap(vrs.BMD[0].Pmap,off,y-11, // divider
                Txt.Num18[(k*3)],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37); off+=Txt.Num18[2+(k*3)];

        if (def >= 100) {
            k = (int)java.lang.Math.floor(def/100);
            bmd.drawPixmap(vrs.BMD[0].Pmap,off,y-11,
                    Txt.Num18[(k*3)],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37); off+=Txt.Num18[2+(k*3)];
        }
        if (def >= 10) {
            k = (int)java.lang.Math.floor((def%100)/10);
            bmd.drawPixmap(vrs.BMD[0].Pmap,off,y-11,
                    Txt.Num18[(k*3)],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37); off+=Txt.Num18[2+(k*3)];
        }
        k = def%10;
        bmd.drawPixmap(vrs.BMD[0].Pmap,off,y-11,
                Txt.Num18[(k*3)],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37); off+=Txt.Num18[2+(k*3)];

        // The returned width lets callers copy exactly the field area out of a scratch bitmap.
        return w;
    }


    /**
     * Builds a cost field in BMD[17] at (0, 0): a cost followed by its race glyph, and a second
     * cost and race when r2 and c2 are both positive. Returns the width. Race glyphs in Num18 sit
     * at race + 11, so race 1 uses glyph 12.
     */
    public static int CrdCostField18(int r1, int c1, int r2, int c2, int sz) {
        int k = 0;
        int off = 4;
        // Cards of size 120 or less pack glyphs with no spacing; larger cards add 2 pixels.
        int spc = 2; if (sz<=120) { spc = 0; }

        // auto-size to digits
        int w = 8+(Txt.Num18[((c1%10)*3)+2]);
        if (c1 >= 10) { w+=(Txt.Num18[((int)java.lang.Math.floor(c1/10)*3)+2]+spc); }
        // Example: cost 3 for race 2 on a 60-pixel card gives w = 8 + width(3) + width(13).
        w+=(Txt.Num18[((r1+11)*3)+2]+spc);

        // A second race with zero cost is left out, so it adds no width and draws nothing.
        if ((r2 > 0) && (c2 > 0)) {
            w+=(2+spc);
            w+=(Txt.Num18[((c2%10)*3)+2]);
            if (c2 >= 10) { w+=(Txt.Num18[((int)java.lang.Math.floor(c2/10)*3)+2]+spc); }
            w+=(Txt.Num18[((r2+11)*3)+2]+spc);
        }

        // back
        Pixmap.setBlending(Pixmap.Blending.None);
        k = (int)java.lang.Math.floor(w*0.5f);
        // The background comes from the strip at y 498, a different row from the attack and
        // defense strip at 478.
        vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,0,0, 1756,498,k,19);
        k = (int)java.lang.Math.ceil(w*0.5f);
        vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,w-k,0, 1836-k,498,k,19);

        // text
        Pixmap.setBlending(Pixmap.Blending.SourceOver);
        if (c1 >= 10) {
            k = (int)java.lang.Math.floor(c1/10);
            vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,off,-11,
                    Txt.Num18[(k*3)],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37); off+=Txt.Num18[2+(k*3)]+spc;
        }
        k=c1%10;
        vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,off,-11,
                Txt.Num18[(k*3)],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37); off+=Txt.Num18[2+(k*3)]+spc;
        // The race glyph follows the cost digits directly.
        k=r1+11;
        vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,off,-11,
                Txt.Num18[(k*3)],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37); off+=Txt.Num18[2+(k*3)];

        if ((r2 > 0) && (c2 > 0)) {
            // Separates the two cost groups by 2 pixels plus the spacing already added after the
            // units digit.
            off+=2;
            if (c2 >= 10) {
                k = (int)java.lang.Math.floor(c2/10);
                vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,off,-11,
                        Txt.Num18[(k*3)],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37); off+=Txt.Num18[2+(k*3)]+spc;
            }
            k=c2%10;
            vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,off,-11,
                    Txt.Num18[(k*3)],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37); off+=Txt.Num18[2+(k*3)]+spc;
            k=r2+11;
            vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,off,-11,
                    Txt.Num18[(k*3)],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37); off+=Txt.Num18[2+(k*3)];
        }

        // The caller must copy this width out of BMD[17] before anything else draws into it.
        return w;
    }


    /**
     * Builds a larger 24-point attack and defense field in BMD[17] at (0, 0) and returns its
     * width. Num24 uses the same three-entries-per-glyph layout as Num18. Glyphs 21 and 22 mark
     * attack and defense, and a maxdef below 0 hides the divider and maximum.
     */
    public static int PopAttDefField24(int att, int def, int maxdef) {
        if (att > 999) { att = 999; }
        if (def > 999) { def = 999; }
        if (maxdef > 999) { maxdef = 999; }

        int k = 0;
        // Text starts 8 pixels in. Together with the 2 pixels after each icon and the 8-pixel gap
        // between the halves, that accounts for the base 20 in w.
        int off = 8;

        // auto-size to digits
        int w = 20+(Txt.Num24[((att%10)*3)+2])+(Txt.Num24[((def%10)*3)+2]);
        if (att >= 10) { w+=(Txt.Num24[((int)java.lang.Math.floor((att%100)/10)*3)+2]); }
        if (att >= 100) { w+=(Txt.Num24[((int)java.lang.Math.floor(att/100)*3)+2]); }
        if (def >= 10) { w+=(Txt.Num24[((int)java.lang.Math.floor((def%100)/10)*3)+2]); }
        if (def >= 100) { w+=(Txt.Num24[((int)java.lang.Math.floor(def/100)*3)+2]); }
        // Adds 8 pixels of padding on the right.
        w+= 8;

        if (maxdef >= 0) {
            w+= Txt.Num24[35];
            w+= Txt.Num24[((maxdef%10)*3)+2];
            if (maxdef >= 10) { w+=(Txt.Num24[((int)java.lang.Math.floor((maxdef%100)/10)*3)+2]); }
            if (maxdef >= 100) { w+=(Txt.Num24[((int)java.lang.Math.floor(maxdef/100)*3)+2]); }
        }

        // Num24[65] and Num24[68] are the widths of glyphs 21 and 22, the two stat icons.
        w+= Txt.Num24[65]+Txt.Num24[68];

        // back
        Pixmap.setBlending(Pixmap.Blending.None);
        // The background uses a 180-pixel strip from BMD[2], 28 pixels tall, split in two halves
        // the same way as the smaller fields.
        k = (int)java.lang.Math.floor(w*0.5f);
        vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[2].Pmap,0,0, 674,362,k,28);
        k = (int)java.lang.Math.ceil(w*0.5f);
        vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[2].Pmap,w-k,0, 854-k,362,k,28);

        // text
        Pixmap.setBlending(Pixmap.Blending.SourceOver);
        // Glyphs are drawn 5 pixels above the field top to centre the 37-pixel cells in the
        // 28-pixel band.
        k = 21; vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,off,-5, // attack
                Txt.Num24[(k*3)],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37); off+=Txt.Num24[2+(k*3)]+2; // att/def icon
        if (att >= 100) {
            k = (int)java.lang.Math.floor(att/100);
            vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,off,-5,
                    Txt.Num24[(k*3)],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37); off+=Txt.Num24[2+(k*3)];
        }
        if (att >= 10) {
            k = (int)java.lang.Math.floor((att%100)/10);
            vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,off,-5,
                    Txt.Num24[(k*3)],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37); off+=Txt.Num24[2+(k*3)];
        }
        k = att%10;
        vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,off,-5,
                Txt.Num24[(k*3)],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37); off+=Txt.Num24[2+(k*3)];

        // Matches the 8-pixel gap counted into the base width.
        off+= 8;
        k = 22; vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,off,-5, // defense
                Txt.Num24[(k*3)],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37); off+=Txt.Num24[2+(k*3)]+2; // att/def icon
        if (def >= 100) {
            k = (int)java.lang.Math.floor(def/100);
            vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,off,-5,
                    Txt.Num24[(k*3)],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37); off+=Txt.Num24[2+(k*3)];
        }
        if (def >= 10) {
            k = (int)java.lang.Math.floor((def%100)/10);
            vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,off,-5,
                    Txt.Num24[(k*3)],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37); off+=Txt.Num24[2+(k*3)];
        }
        k = def%10;
        vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,off,-5,
                Txt.Num24[(k*3)],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37); off+=Txt.Num24[2+(k*3)];


        // max def, if visible
        if (maxdef >= 0) {
            k = 11; vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,off,-5, // divider
                    Txt.Num24[(k*3)],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37); off+=Txt.Num24[2+(k*3)];

            if (maxdef >= 100) {
                k = (int)java.lang.Math.floor(maxdef/100);
                vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,off,-5,
                        Txt.Num24[(k*3)],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37); off+=Txt.Num24[2+(k*3)];
            }
            if (maxdef >= 10) {
                k = (int)java.lang.Math.floor((maxdef%100)/10);
                vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,off,-5,
                        Txt.Num24[(k*3)],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37); off+=Txt.Num24[2+(k*3)];
            }
            k = maxdef%10;
            vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,off,-5,
                    Txt.Num24[(k*3)],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37); off+=Txt.Num24[2+(k*3)];
        }

        // Copy only this width out of BMD[17], since anything drawn there earlier lies beyond it.
        return w;
    }


}
