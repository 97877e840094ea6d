/*
 * Loading runs as a state machine that LoadDelegator advances one counter value per call. It
 * dispatches on the shared vrs.LoadStatus and then increments it, so each stage runs once and
 * unused values only pass time. Step 0 fills name tables and allocates shared objects, and steps
 * 1–199 load assets. Later steps tint race-colored regions and font regions inside the BMD[0]
 * pixmap, build card tables, initialise player data with one retry on a load error, pre-populate
 * UI, and generate the background. Step 350 then pushes BMD[0] to its texture, after the tinting
 * steps at 210 and 270.
 */
package net.torlenix.hd3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

import net.torlenix.hd3.dat.Bsts;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Cproc;
import net.torlenix.hd3.dat.CrdDat;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.PlrObj;
import net.torlenix.hd3.dat.SortObj;
import net.torlenix.hd3.fnc.CustomGen;
import net.torlenix.hd3.fnc.MrcCrd;
import net.torlenix.hd3.rdr.Edt;
import net.torlenix.hd3.rdr.GfxTst;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.rdr.Util;

public class Loader {
    // recurring function, runs one loading step per call
    public static void LoadDelegator() {
        // ---- load screen ---- //

        // update title text
        if (vrs.LoadStatus >= 0 && vrs.LoadStatus < 215) { vrs.LoadText = 0; }
        // Maps the counter to a title index by range: 230 gives 1, and 300 gives 2. At or above
        // vrs.MaxLoadStatus none of these match, so LoadText keeps its last value.
        if (vrs.LoadStatus >= 215 && vrs.LoadStatus < 260) { vrs.LoadText = 1; }
        if (vrs.LoadStatus >= 260 && vrs.LoadStatus < 340) { vrs.LoadText = 2; }
        if (vrs.LoadStatus >= 340 && vrs.LoadStatus < vrs.MaxLoadStatus) { vrs.LoadText = 3; }

        // round 0
        if (vrs.LoadStatus == 0) { Loader.GameMiscData(); }

        // round 1 - 199 : asset loading
        if (vrs.LoadStatus >= 1 && vrs.LoadStatus < 200) {
            // sub assets per round
            PreRnds.AssetLoading(vrs.LoadStatus);
        }

        // Runs once the asset rounds end at 199; values 200–209 only advance the counter.
        if (vrs.LoadStatus == 210) { Loader.ColorizeUIdetail(); }

        // extract card data for standard cards and mercs
        if (vrs.LoadStatus == 215) { Loader.ProcCardData(); }

        // player data
        if (vrs.LoadStatus == 220) { Loader.ProcPlrMiscDat(); }
        // init card stock
        if (vrs.LoadStatus == 225) { Plr.CardStockInit(); }

        // init battle presets
        if (vrs.LoadStatus == 230) { Plr.BattlePresetInit(); }

        // init gameplay stats
        if (vrs.LoadStatus == 235) { Plr.GameplaystatsInit(); }

        // Each Plr init has its own counter value, so each runs in a separate call, in the order
        // 225, 230, 235, 240, 245, 250, 255.
        if (vrs.LoadStatus == 240) {
            // processing of decks
            Plr.DecksInit();
        }

        // process combat boosts
        if (vrs.LoadStatus == 245) { Plr.CombatBoostInit(); }

        // mercs
        if (vrs.LoadStatus == 250) {
            // The 5-step spacing leaves the values in between idle, so adding a stage at an unused
            // value does not shift the existing ones.
            Plr.MercenariesInit();
        }

        // flagship
        if (vrs.LoadStatus == 255) { Plr.FlagshipInit(); }

        // event / trader / explore data
        if (vrs.LoadStatus == 260) {
            // This is the only step that runs three inits in a single call.
            Plr.EventdataInit();
            Plr.TraderdataInit();
            Plr.ExploredataInit();
        }

        // font tintings
        if (vrs.LoadStatus == 270) { Loader.FontColorization(); }

        // UI.GlobalPres runs at 280, before the four Pop.IniPre stages at 290–320, which are
        // spread over separate calls.
        if (vrs.LoadStatus == 280) {
            // call pre populates for ui elements
            // global pres first
            UI.GlobalPres(true);
        }

        if (vrs.LoadStatus == 290) {
            Pop.IniPre(1);
        }

        if (vrs.LoadStatus == 300) {
            Pop.IniPre(2);
        }

        if (vrs.LoadStatus == 310) {
            Pop.IniPre(3);
        }

        if (vrs.LoadStatus == 320) {
            Pop.IniPre(4);
        }

        // BACKGROUND generation
        if (vrs.LoadStatus == 330) {
            // global settings first
            GfxTst.GenSettings(1);
            // call gen code
            GfxTst.NebulaGen();
        }

        // Comes after the tinting at 210 (ColorizeUIdetail) and 270 (FontColorization), so both
        // edits to BMD[0] are part of what reaches its texture.
        if (vrs.LoadStatus == 350) {
            // dump pixmap 0 to its texture
            vrs.BMD[0].DrawToTxtr();
        }

        // skip ahead past 385
        if (vrs.LoadStatus >= 375 && vrs.LoadStatus <= 384) { vrs.LoadStatus = 386; }

        if (vrs.LoadStatus == 385) {

        }

        // next round
        vrs.LoadStatus++;
    }

    /**
     * Re-composites two rectangles of BMD[0]. First it copies them out to a temp pixmap and clears
     * them. Then it writes them back once with no blending, which is an exact copy, and once more
     * with SourceOver over that identical copy. The second pass raises partly transparent pixels:
     * alpha a becomes a + a(1−a), so 0.5 turns into 0.75, while fully opaque and fully clear
     * pixels stay the same.
     */
    public static void FontColorization() {
        // init new bm temp
        Pixmap tmpbmd = new Pixmap(1200, 600, Pixmap.Format.RGBA8888);

        // clear temp pixmap
        Pixmap.setBlending(Pixmap.Blending.None);
        // Filling with blending off stores transparent pixels outright instead of compositing
        // Color.CLEAR over whatever the new pixmap holds.
        tmpbmd.setColor(Color.CLEAR);
        tmpbmd.fillRectangle(0, 0, 1200, 600);
        Pixmap.setBlending(Pixmap.Blending.None);

        // copy two font regions to the temp pixmap
        tmpbmd.drawPixmap(vrs.BMD[ 0 ].Pmap, 0, 0, 768, 296, 784, 259);
        tmpbmd.drawPixmap(vrs.BMD[ 0 ].Pmap, 0, 300, 778, 555, 1070, 259);

        // clear regions of global fontmap
        vrs.BMD[ 0 ].Pmap.setColor(Color.CLEAR);
        Pixmap.setBlending(Pixmap.Blending.None);
        // The cleared areas have zero alpha, so the following drawPixmap calls with blending off
        // put back exactly the temp contents.
        vrs.BMD[ 0 ].Pmap.fillRectangle(768, 296, 784, 259);
        vrs.BMD[ 0 ].Pmap.fillRectangle(778, 555, 1070, 259);
        Pixmap.setBlending(Pixmap.Blending.None);

        vrs.BMD[ 0 ].Pmap.drawPixmap(tmpbmd, 768, 296, 0, 0, 784, 259);
        vrs.BMD[ 0 ].Pmap.drawPixmap(tmpbmd, 778, 555, 0, 300, 1070, 259);
        // re establish alphablend mode
        Pixmap.setBlending(Pixmap.Blending.SourceOver);
        // draw regions on top again
        vrs.BMD[ 0 ].Pmap.drawPixmap(tmpbmd, 768, 296, 0, 0, 784, 259);
        // The second draw lands on the identical pixels written just above, which produces the
        // alpha raise described for this method.
        vrs.BMD[ 0 ].Pmap.drawPixmap(tmpbmd, 778, 555, 0, 300, 1070, 259);

        // clean
        tmpbmd.dispose();
    }

    /**
     * Runs at step 0, before every other stage. It assigns into arrays that it does not create
     * itself, so vrs.CardData and vrs.MercData must already hold at least 3600 slots, Plr.Boosts
     * 21, vrs.TmpSrt and vrs.StockSrt vrs.SortCtr, vrs.DeckSrt 69, and vrs.Plrs 20. Otherwise an
     * ArrayIndexOutOfBoundsException or NullPointerException stops loading at step 0.
     */
    public static void GameMiscData() {
        // strings must be up front
        vrs.RaceNames = new String[18];
        // Indexes 0–8 hold plain names and 9–17 hold tag strings kept as they are.
        // vrs.RaceNamesShort below has only 9 entries, so it covers indexes 0–8 only.
        vrs.RaceNames[0] = "Human";
        vrs.RaceNames[1] = "Ca'anian";
        vrs.RaceNames[2] = "Xyloxi";
        vrs.RaceNames[3] = "Caes'cix";
        vrs.RaceNames[4] = "Rivi'i";
        vrs.RaceNames[5] = "Mith'ri'aeil";
        vrs.RaceNames[6] = "Technomancer";
        vrs.RaceNames[7] = "Rift Demon";
        vrs.RaceNames[8] = "Artifact";
        // special races
        vrs.RaceNames[9] = "<iRhu>";
        vrs.RaceNames[10] = "<iRca>";
        vrs.RaceNames[11] = "<iRxy>";
        vrs.RaceNames[12] = "<iRcc>";
        vrs.RaceNames[13] = "<iRrv>";
        vrs.RaceNames[14] = "<iRmt>";
        vrs.RaceNames[15] = "<iRtm>";
        vrs.RaceNames[16] = "<iRrd>";
        vrs.RaceNames[17] = "<iRar>";

        // short vers of racenames
        vrs.RaceNamesShort = new String[9];
        vrs.RaceNamesShort[0] = "HU";
        vrs.RaceNamesShort[1] = "CA";
        vrs.RaceNamesShort[2] = "XY";
        vrs.RaceNamesShort[3] = "CC";
        vrs.RaceNamesShort[4] = "RV";
        vrs.RaceNamesShort[5] = "MT";
        vrs.RaceNamesShort[6] = "TM";
        vrs.RaceNamesShort[7] = "RD";
        vrs.RaceNamesShort[8] = "AR";

        // energy qualifiers
        vrs.engNamesEnergy = new String[18];

        // Entries 0–8 begin with a space, so they can be concatenated directly after a preceding
        // value.
        vrs.engNamesEnergy[0] = " Solar energy";
        vrs.engNamesEnergy[1] = " Dark energy";
        vrs.engNamesEnergy[2] = " Nebular energy";
        vrs.engNamesEnergy[3] = " Fusion energy";
        vrs.engNamesEnergy[4] = " Gravitational energy";
        vrs.engNamesEnergy[5] = " Entropic energy";
        vrs.engNamesEnergy[6] = " Dimensional energy";
        vrs.engNamesEnergy[7] = " Elemental energy";
        vrs.engNamesEnergy[8] = " Random energy";
        // special races
        vrs.engNamesEnergy[9] = "<iEhu>";
        vrs.engNamesEnergy[10] = "<iEca>";
        vrs.engNamesEnergy[11] = "<iExy>";
        vrs.engNamesEnergy[12] = "<iEcc>";
        vrs.engNamesEnergy[13] = "<iErv>";
        vrs.engNamesEnergy[14] = "<iEmt>";
        vrs.engNamesEnergy[15] = "<iEtm>";
        vrs.engNamesEnergy[16] = "<iErd>";
        vrs.engNamesEnergy[17] = "<iEar>";

        // rarities
        vrs.Rarities = new String[10];
        vrs.Rarities[0] = "common";
        vrs.Rarities[1] = "uncommon";
        vrs.Rarities[2] = "elite";
        vrs.Rarities[3] = "legendary";
        // filler
        vrs.Rarities[4] = "";
        // The unused rarity slots hold empty strings instead of null, so any index 0–9 gives a
        // String.
        vrs.Rarities[5] = "";
        vrs.Rarities[6] = "";
        vrs.Rarities[7] = "";
        vrs.Rarities[8] = "";
        vrs.Rarities[9] = "";

        // names for miscellaneous ship types
        vrs.ShipTypes = new String[18];
        // ships
        vrs.ShipTypes[0] = "fighter";
        // Entries 9–17 repeat the ship and base slots offset by 9 with merc wording, so "carrier"
        // sits at both 4 and 13 and "titan" at both 5 and 14.
        vrs.ShipTypes[1] = "cruiser";
        vrs.ShipTypes[2] = "destroyer";
        vrs.ShipTypes[3] = "battleship";
        vrs.ShipTypes[4] = "carrier";
        vrs.ShipTypes[5] = "titan";
        // bases
        vrs.ShipTypes[6] = "support";
        vrs.ShipTypes[7] = "industrial";
        vrs.ShipTypes[8] = "science ship";
        // mercs
        vrs.ShipTypes[9] = "fighter";
        vrs.ShipTypes[10] = "soldier";
        vrs.ShipTypes[11] = "warrior";
        vrs.ShipTypes[12] = "commander";
        vrs.ShipTypes[13] = "carrier";
        vrs.ShipTypes[14] = "titan";
        vrs.ShipTypes[15] = "support";
        vrs.ShipTypes[16] = "industrial";
        vrs.ShipTypes[17] = "scientist";

        int i = 0;

        // card structure object
        for (i = 0; i < 3600; i++) {
            // Only creates empty Card objects; the card tables are filled later at step 215 by
            // ProcCardData.
            vrs.CardData[i] = new Card();
        }

        // card structure object - mercs
        for (i = 0; i < 3600; i++) {
            vrs.MercData[i] = new Card();
        }

        // boost data
        for (i = 0; i < 21; i++) {
            Plr.Boosts[i] = new Bsts();
        }

        // item details for card recycling
        vrs.RecycleActis = new int[10];
        vrs.RecycleActis[0] = 2000;
        vrs.RecycleActis[1] = 2029;
        vrs.RecycleActis[2] = 2036;
        vrs.RecycleActis[3] = 2049;
        vrs.RecycleActis[4] = 2055;
        vrs.RecycleActis[5] = 2056;
        vrs.RecycleActis[6] = 2066;
        vrs.RecycleActis[7] = 2072;
        vrs.RecycleActis[8] = 2081;
        vrs.RecycleActis[9] = 2085;

        // The counter matches the ten entries filled in vrs.RecycleActis above.
        vrs.RecActiCtr = 10;

        // edit menu scrollers
        vrs.EditScrollCols = new int[9];
        vrs.EditScrollCols[0] = 5;
        vrs.EditScrollCols[1] = 7;
        vrs.EditScrollCols[2] = 9;
        vrs.EditScrollCols[3] = 4;
        vrs.EditScrollCols[4] = 5;
        vrs.EditScrollCols[5] = 6;
        vrs.EditScrollCols[6] = 3;
        vrs.EditScrollCols[7] = 4;
        vrs.EditScrollCols[8] = 5;

        // tmp sort objects
        for (i = 0; i < vrs.SortCtr; i++) {
            // Both sort arrays are filled up to vrs.SortCtr, so that value must already be set and
            // must not exceed either array's length.
            vrs.TmpSrt[i] = new SortObj();
            vrs.StockSrt[i] = new SortObj();
        }

        // sorting obj for deck positions
        for (i = 0; i < 69; i++) {
            vrs.DeckSrt[i] = new SortObj();
        }

        // sub pan offsets
        Edt.PanCurrOffset = new int[ 2 ];
        Edt.PanMaxOffset = new int[ 2 ];
        Edt.PanScaleMode = new int[ 2 ];
        Edt.PanSortMode = new int[ 2 ];
        // Every per-panel array has two slots, one for each edit panel, and both panels start with
        // stacking, names and stats turned on.
        Edt.PanStackCards = new boolean[] { true, true };
        Edt.PanShowNames = new boolean[] { true, true };
        Edt.PanShowStats = new boolean[] { true, true };
        // clear off all arrows
        Edt.PanArrows = new boolean[] { false, false, false, false };

        // init new ints for edit menu head dividers
        Edt.PanDividers = new int[ 12 ];

        // stack field widths
        Edt.StackFieldWidths = new int[ 8 ];

        // stockpile race
        Edt.StockRace = 0;
        Edt.StockTypes = new boolean[] { true, true, true };

        // panel scaling / mouse count
        Edt.PanSz = new int[ 2 ];
        Edt.PanMc = new int[ 2 ];

        // edit menu font size depends on resolution
        if (vrs.ActResolution == 1 || vrs.ActResolution == 2) {
            // This depends on vrs.ActResolution already being set: resolutions 1 and 2 get font
            // size 1 for both panels, and any other value gets 0.
            Edt.PanFontSize = new int[] { 1, 1 };
        } else {
            Edt.PanFontSize = new int[] { 0, 0 };
        }

        // last edit menu config initial setup
        vrs.EditPrevSettings = new int[16];

        // Entries 0–5 keep Java's default of 0. Entries 12 and 13 copy the font size chosen just
        // above, so this block must stay after that branch.
        vrs.EditPrevSettings[6] = 1;
        vrs.EditPrevSettings[7] = 1;
        vrs.EditPrevSettings[8] = 1;
        vrs.EditPrevSettings[9] = 1;
        vrs.EditPrevSettings[10] = 1;
        vrs.EditPrevSettings[11] = 1;
        vrs.EditPrevSettings[12] = Edt.PanFontSize[ 1 ];
        vrs.EditPrevSettings[13] = Edt.PanFontSize[ 1 ];
        vrs.EditPrevSettings[14] = 1;
        vrs.EditPrevSettings[15] = 1;

        // player lists
        for (i = 0; i < 20; i++) {
            vrs.Plrs[i] = new PlrObj();
        }

    }

    /**
     * Runs at step 215, after step 0 created the Card objects in vrs.CardData and vrs.MercData. It
     * first fills three lookup tables, then calls CrdDat for the standard and merc cards, and only
     * after that calls story flags, custom generation and MrcCrd init. Any index not set in the
     * two mode arrays keeps Java's default of 0.
     */
    public static void ProcCardData() {
        // activation modes
        vrs.ActiModes = new int[109];
        vrs.ActiModes[0] = 1;
        vrs.ActiModes[2] = 1;
        vrs.ActiModes[3] = 1;
        vrs.ActiModes[4] = 1;
        vrs.ActiModes[7] = 1;
        vrs.ActiModes[9] = 1;
        vrs.ActiModes[10] = 1;
        vrs.ActiModes[12] = 1;
        vrs.ActiModes[14] = 2;
        vrs.ActiModes[15] = 900;
        vrs.ActiModes[16] = 901;
        vrs.ActiModes[23] = 5;
        vrs.ActiModes[24] = 1;
        vrs.ActiModes[26] = 5;
        vrs.ActiModes[31] = 1;
        vrs.ActiModes[34] = 1;
        vrs.ActiModes[36] = 1;
        vrs.ActiModes[38] = 3;
        vrs.ActiModes[40] = 900;
        vrs.ActiModes[41] = 1;
        vrs.ActiModes[42] = 1;
        vrs.ActiModes[43] = 1;
        vrs.ActiModes[45] = 1;
        vrs.ActiModes[54] = 1;
        vrs.ActiModes[57] = 1;
        vrs.ActiModes[60] = 1;
        vrs.ActiModes[62] = 1;
        vrs.ActiModes[64] = 6;
        vrs.ActiModes[70] = 1;
        vrs.ActiModes[75] = 1;
        vrs.ActiModes[78] = 4;
        vrs.ActiModes[80] = 1;
        vrs.ActiModes[82] = 1;
        vrs.ActiModes[83] = 1;
        vrs.ActiModes[86] = 1;
        vrs.ActiModes[88] = 1;
        vrs.ActiModes[90] = 1;
        vrs.ActiModes[91] = 4;
        vrs.ActiModes[92] = 1;
        vrs.ActiModes[95] = 6;
        vrs.ActiModes[104] = 1;
        vrs.ActiModes[107] = 1;
        vrs.ActiModes[108] = 2;

        // action modes
        int[] Tmp = new int [122];

        Tmp[0] = 1;
        Tmp[1] = 1;
        Tmp[4] = 1;
        Tmp[5] = 1;
        Tmp[7] = 3;
        Tmp[8] = 4;
        Tmp[10] = 4;
        Tmp[13] = 1;
        Tmp[16] = 1;
        Tmp[17] = 1;
        Tmp[23] = 4;
        Tmp[25] = 1;
        Tmp[26] = 4;
        Tmp[29] = 1;
        Tmp[33] = 1;
        Tmp[34] = 4;
        Tmp[40] = 1;
        Tmp[43] = 1;
        Tmp[45] = 1;
        Tmp[46] = 4;
        Tmp[49] = 4;
        Tmp[51] = 4;
        Tmp[52] = 4;
        Tmp[53] = 4;
        Tmp[56] = 1;
        Tmp[58] = 3;
        Tmp[59] = 1;
        Tmp[60] = 4;
        Tmp[61] = 4;
        Tmp[62] = 7;
        Tmp[63] = 1;
        Tmp[66] = 6;
        Tmp[71] = 4;
        Tmp[76] = 1;
        Tmp[78] = 1;
        Tmp[79] = 1;
        Tmp[80] = 8;
        Tmp[85] = 1;
        Tmp[87] = 4;
        Tmp[88] = 4;
        Tmp[91] = 1;
        Tmp[95] = 1;
        Tmp[101] = 1;
        Tmp[107] = 9;
        Tmp[110] = 1;
        Tmp[116] = 1;
        Tmp[118] = 6;
        Tmp[119] = 1;
        vrs.ActionModes = Tmp;

        // target hint texts
        vrs.TargetInfos = new String[10];

        // Index 0 is an empty hint, while indexes 1–9 carry prompts, several of them sharing the
        // same text.
        vrs.TargetInfos[0] = "";
        vrs.TargetInfos[1] = "Choose a ship target.";
        vrs.TargetInfos[2] = "Choose an empty ship slot.";
        vrs.TargetInfos[3] = "Choose a structure target.";
        vrs.TargetInfos[4] = "Choose a ship target.";
        vrs.TargetInfos[5] = "Choose a ship or base target.";
        vrs.TargetInfos[6] = "Choose a structure target.";
        vrs.TargetInfos[7] = "Choose a ship or structure target.";
        vrs.TargetInfos[8] = "Choose a ship or structure target.";
        vrs.TargetInfos[9] = "Choose a structure target.";

        CrdDat.CardData();
        CrdDat.MercData();

        // PpCard init needed
        Pop.PpCard.AbilIDs = new String[0];
        Pop.PpCard.AbilVals = new String[ 0 ];

        // set all card story flags
        Cproc.SetCardStoryFlags();

        // card gen init
        CustomGen.Init();

        MrcCrd.InitData();
    }

    /**
     * A value of Plr.SaveProcError from 100 to 199 counts as a load failure. With 150, the method
     * logs, inserts default data, and runs PlayerInit a second time. With 0 or 200, it only traces
     * the summary. Whatever happens, PlayerInit runs at most twice per call.
     */
    public static void ProcPlrMiscDat() {
        // call plrinit
        Plr.PlayerInit();

        // the summary getters need the session key, which a failed init leaves unset
        if (Plr.SaveProcError < 100 || Plr.SaveProcError > 199) {
        // The summary getters run only inside this guard, outside the failure range.
        Util.Trace("player init complete (error : " + Plr.SaveProcError + ", summary ",
            "lvl " + Plr.Level() + ", xp to next " + Plr.XPtoNextLvl()
                + "/" + Plr.FullXPtoLevel() + ", " + "merctokens " + Plr.MercTokens()
                + ", boosttokens " + Plr.BoostTokens() + ")");
        }

        // on a load error retry once with default data
        if (Plr.SaveProcError >= 100 && Plr.SaveProcError <= 199) {
            // Plr.InsertDefault(1) runs before the second PlayerInit, so the retry works on
            // default data rather than on the save that failed.
            Util.Trace("error during player init ", "second attempt using default data");

            // process just once
            Plr.InsertDefault(1);
            Plr.PlayerInit();

            Util.Trace("player init 2nd attempt complete (error : " + Plr.SaveProcError + ", summary ",
                "lvl " + Plr.Level() + ", xp to next " + Plr.XPtoNextLvl()
                    + "/" + Plr.FullXPtoLevel() + ", " + "merctokens " + Plr.MercTokens()
                    + ", boosttokens " + Plr.BoostTokens() + ")");
        }
    }

    /**
     * For each of the nine race colours (h from 0 to 8), four source strips of BMD[0] are copied
     * into BMD[10] at (0,0), tinted with vrs.RaceCols[h], and drawn back into a row of slots. The
     * slot for h=8 always equals the source position: 4+8*80=644 and 4+8*24=196 along x, and
     * 4+8*20=164 and 4+8*40=324 along y. So every source stays untouched until the last pass, and
     * on that pass the source is cleared first so the tinted copy does not composite over the
     * untinted original.
     */
    public static void ColorizeUIdetail() {
        int h = 0;
        for (h = 0; h < 9; h++) {
            // clear temp area
            vrs.BMD[ 10 ].ClearPixmap(0, 0, 80, 120);
            // redraw
            vrs.BMD[ 10 ].Pmap.drawPixmap(vrs.BMD[ 0 ].Pmap, 0, 0, 644, 682, 80, 120);
            // tint temp area
            Util.PixOpsCol(-1, 100, 100, 80, 120, vrs.RaceCols[h]);
            // Slots 0–7 reach from x=4 up to 4+7*80+80=644, ending right where the source begins,
            // so drawing them never alters the strip that later passes read.
            if (h != (8)) {
                // draw to full pm
                vrs.BMD[ 0 ].Pmap.drawPixmap(vrs.BMD[ 10 ].Pmap, 4 + h * 80, 682, 0, 0, 80, 120);
            } else {
                // last one overwrites its source, so clear that first
                vrs.BMD[ 0 ].ClearPixmap(644, 682, 80, 120);
                // now redraw to full pm
                vrs.BMD[ 0 ].Pmap.drawPixmap(vrs.BMD[ 10 ].Pmap, 4 + h * 80, 682, 0, 0, 80, 120);
            }

            ///////// RACE BADGE TOP ROW
            // clear temp area
            vrs.BMD[ 10 ].ClearPixmap(0, 0, 24, 114);
            // redraw
            vrs.BMD[ 10 ].Pmap.drawPixmap(vrs.BMD[ 0 ].Pmap, 0, 0, 196, 806, 24, 114);
            // tint
            Util.PixOpsCol(-1, 100, 100, 24, 114, vrs.RaceCols[h]);
            // The badge slots are 24 wide, so slot 7 ends at 4+7*24+24=196, where the source
            // begins.
            if (h != (8)) {
                // draw to full pm
                vrs.BMD[ 0 ].Pmap.drawPixmap(vrs.BMD[ 10 ].Pmap, 4 + h * 24, 806, 0, 0, 24, 114);
            } else {
                // draw empty
                vrs.BMD[ 0 ].ClearPixmap(196, 806, 24, 114);
                // now redraw to full pm
                vrs.BMD[ 0 ].Pmap.drawPixmap(vrs.BMD[ 10 ].Pmap, 4 + h * 24, 806, 0, 0, 24, 114);
            }

            ///// RIBBON TINT ////////
            // clear temp area
            vrs.BMD[ 10 ].ClearPixmap(0, 0, 300, 20);
            // redraw
            vrs.BMD[ 10 ].Pmap.drawPixmap(vrs.BMD[ 0 ].Pmap, 0, 0, 1378, 164, 300, 20);
            // tint
            Util.PixOpsCol(-1, 100, 100, 300, 20, vrs.RaceCols[h]);
            // The ribbon slots stack vertically at 20 px pitch with height 20, so slot 7 ends at
            // y=164, the source row.
            if (h != (8)) {
                // draw to full pm
                vrs.BMD[ 0 ].Pmap.drawPixmap(vrs.BMD[ 10 ].Pmap, 1378, 4 + h * 20, 0, 0, 300, 20);
            } else {
                // draw empty
                vrs.BMD[ 0 ].ClearPixmap(1378, 164, 300, 20);
                // now redraw to full pm
                vrs.BMD[ 0 ].Pmap.drawPixmap(vrs.BMD[ 10 ].Pmap, 1378, 4 + h * 20, 0, 0, 300, 20);
            }

            ///////// EDITOR CLASS RACE BADGE TOP ROW //////////
            // clear temp area
            vrs.BMD[ 10 ].ClearPixmap(0, 0, 38, 34);
            // redraw
            vrs.BMD[ 10 ].Pmap.drawPixmap(vrs.BMD[ 0 ].Pmap, 0, 0, 2006, 324, 38, 34);
            // tint
            Util.PixOpsCol(-1, 100, 100, 38, 34, vrs.RaceCols[h]);
            // The pitch is 40 while the height is 34, which leaves a 6 px gap between tinted
            // copies; slot 8 at y=324 is the source.
            if (h != (8)) {
                // draw to full pm
                vrs.BMD[ 0 ].Pmap.drawPixmap(vrs.BMD[ 10 ].Pmap, 2006, 4 + h * 40, 0, 0, 38, 34);
            } else {
                // draw empty
                vrs.BMD[ 0 ].ClearPixmap(2006, 324, 38, 34);
                // now redraw to full pm
                vrs.BMD[ 0 ].Pmap.drawPixmap(vrs.BMD[ 10 ].Pmap, 2006, 4 + h * 40, 0, 0, 38, 34);
            }
        } // end race iter
    }
}
