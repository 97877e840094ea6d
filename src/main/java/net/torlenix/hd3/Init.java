/*
 * Resets and then fills the game's shared static state, which is held in vrs. StaticInits puts
 * each listed field back to a starting value and allocates the fixed-size arrays. InitGame then
 * writes into several of those arrays in place (resolution flags, race colours, the BmdObj slots),
 * so StaticInits must run first or those writes hit null arrays. InitGame also draws a random
 * symbol permutation and keeps it across later InitGame calls until StaticInits clears
 * FirstInitDone again.
 */
package net.torlenix.hd3;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

import net.torlenix.hd3.dat.BmdObj;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.PlrObj;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.dat.SortObj;
import net.torlenix.hd3.rdr.Bst;
import net.torlenix.hd3.rdr.Mrc;
import net.torlenix.hd3.rdr.Txt;

public class Init {

    /**
     * Object arrays such as CardData, MercData, Plrs and the sort arrays are left full of null
     * here, and of these only BMD is filled later by InitGame. Because FirstInitDone is set to
     * false, the next InitGame draws a new ComEnc permutation.
     */
    public static void StaticInits() {

        vrs.GameStatus = 0;
        vrs.InitStatus = 0;
        vrs.FirstInitDone = false;

        vrs.LoadStatus = 0;
        vrs.LoadComplete = false;
        vrs.FileSettingsError = false;

        vrs.LogTraces = true;
        vrs.LogAIstatic = "";
        vrs.LogAIcrrCard = "";
        vrs.LogContents = "";
        vrs.ClipInterface = null;

        vrs.UITimer = 0D;
        vrs.TimePassed = 0D;
        vrs.AnimTimer = 0D;

        vrs.LastTime = 0;
        vrs.GetTime = 0L;

        vrs.GameStatus = 0;
        vrs.NextStatus = 0;
        vrs.PrevStatus = 0;
        vrs.InitStatus = 0;

        vrs.ScreenX = 0D;
        vrs.ScreenY = 0D;
        vrs.MouseX = 0D;
        vrs.MouseY = 0D;
        vrs.OldMouseX = 0D;
        vrs.OldMouseY = 0D;
        // MouseOver, OldMouseOver and MouseStartMO all start at the same 999, so they compare
        // equal before any input is seen, while the drag ids below start at -1 instead.
        vrs.MouseOver = 999;
        vrs.OldMouseOver = 999;
        vrs.MouseDown = false;
        vrs.OldMouseDown = false;
        vrs.MouseStartMO = 999;
        vrs.DialogBox = 0;

        vrs.CtrlDown = false;
        vrs.BackDown = false;
        vrs.EscDown = false;
        vrs.SpaceDown = false;
        vrs.TabDown = false;
        vrs.ArrEnterDown = new boolean[5];

        vrs.NebAnim = 0D;

        vrs.ClickTap = "";
        vrs.ClickTapCap = "";
        vrs.RaceNames = new String[18];
        vrs.RaceNamesShort = new String[9];
        vrs.engNamesEnergy = new String[18];
        vrs.Rarities = new String[4];
        vrs.ShipTypes = new String[18];

        vrs.winW = 800;
        vrs.winH = 500;
        // OnAndroid is forced to false here, and InitGame picks click or tap wording from it. A
        // platform that needs tap wording must set it after this method and before InitGame.
        vrs.OnAndroid = false;

        vrs.FirstInitDone = false;

        vrs.LoadStatus = 0;
        vrs.MaxLoadStatus = 395;
        vrs.LoadText = 0;
        vrs.LoadComplete = false;
        vrs.RecoveryStatus = 0;
        vrs.RecoveryProgress = 0;

        vrs.DragActive = false;
        vrs.DragTimer = 0D;
        vrs.DragID = -1;
        vrs.DragMO = -1;
        vrs.DragX = 0;
        vrs.DragY = 0;
        // The size 113 matches the loop bound in InitGame that fills each slot with a new BmdObj.
        vrs.BMD = new BmdObj[113];

        vrs.M1 = new float[9];
        vrs.M2 = new float[9];
        vrs.M3 = new float[9];

        vrs.RaceCols = new Color[18];
        // The 27 floats hold nine RGB triples. InitGame replaces this array outright, so this
        // allocation only matters before InitGame runs.
        vrs.RaceColsFloats = new float[27];

        vrs.DialogFade = 0.8D;
        vrs.SndVol = 0.8D;
        vrs.MusVol = 0.8D;
        vrs.ActVol = 0.1D;
        vrs.SndOn = true;
        vrs.MusOn = true;
        vrs.Sounds = new Sound[45];
        vrs.SaveSettings = false;
        vrs.AvailResolutions = new boolean[6];
        // Index 1 is one of the two entries that InitGame marks available (0 and 1).
        vrs.ActResolution = 1;
        vrs.VisFX = 1;
        vrs.UIcol = 6;
        vrs.EditScrollCols = new int[9];
        vrs.EditDragMode = 1;
        vrs.AbilEngIcons = true;
        vrs.AbilRaceIcons = true;
        vrs.HandNameTextSmall = true;
        vrs.PlayCardNames = true;
        vrs.InfoPopupDuration = 25;
        vrs.PhaseDelayDuration = 25;
        vrs.CombatAnimSpeed = 10;
        vrs.CombatActiIcons = 0;
        vrs.BattleSetupSimple = true;

        vrs.CardData = new Card[3600];
        vrs.MercData = new Card[3600];
        vrs.BaseStock = new int[3600];
        vrs.EditStock = new int[3600];
        vrs.EditPrevState = 0;
        vrs.EditSaveValidate = 0;

        vrs.TmpDeck = new int[60];
        vrs.TmpBaseEng = 0;
        vrs.EditDeck = new int[60];
        vrs.EditBaseEng = 0;
        vrs.EditDeckCtr = new int[4];
        vrs.EditDeckName = "";
        vrs.DeckEditStockStr = "";
        vrs.EditDeckString = "";
        vrs.DstrError = -1;
        vrs.EditMode = 1;
        vrs.EditFoldout = 0;
        // SortCtr is assigned before TmpSrt and StockSrt because both take their length from it.
        // Moved below them, they would be sized by whatever value it held before.
        vrs.SortCtr = 600;

        vrs.TmpSrt = new SortObj[vrs.SortCtr];
        vrs.DeckSrt = new SortObj[69];
        vrs.StockSrt = new SortObj[vrs.SortCtr];

        vrs.EditStockCtr = 0;

        vrs.DeckEditSave = false;
        vrs.DeckNameChanged = false;
        vrs.ImportError = 0;
        vrs.ImportFeedback = "";

        vrs.EditPrevSettings = new int[16];
        vrs.CraftErrorText = "";
        vrs.OpenErrorText = "";
        vrs.RecycleError = 0;
        vrs.RecycleCompsGained = 0;

        vrs.TopPres = new long[162];
        vrs.TopPreOff = 0;
        vrs.BtmPres = new long[162];
        vrs.BtmPreOff = 0;
        vrs.OpeningFlagBox = false;
        vrs.OpeningMercBox = false;
        vrs.OpenPlr = 0;
        vrs.CombatPrevState = 0;

        vrs.Plrs = new PlrObj[20];
        // Each of the four slots starts at -1 instead of Java's default 0.
        vrs.PlrOrder = new int[] { -1, -1, -1, -1 };
        vrs.ActPlr = 0;
        vrs.BtmPlr = 0;
        vrs.TopPlr = 0;
        vrs.AiOpp = 0;
        vrs.SimAct = new int[4];
        vrs.SimOpp = new int[4];
        // Boxed Double elements start as null, not 0.0, so each must be written before it is
        // unboxed.
        vrs.AiTmpScrs = new Double[400];
        vrs.AiTmpTarget = 0;
        vrs.OpenAnimTimer = 0D;
        vrs.OpenAnimRender = false;
        vrs.OpenMercID = -1;
        vrs.OpenMercDat = "";
        vrs.GameRound = 0;
        vrs.ComPhase = 0;
        vrs.ComTimer = 0D;
        vrs.PhaseTimer = 0D;
        vrs.ComPause = false;
        // This is the same double value as Math.PI.
        vrs.MathPI = 3.1415926535897931D;
        vrs.SyncDamMod = 0.35D;

        vrs.RecycleActis = new int[] { };
        vrs.RecActiCtr = 0;
        vrs.tar_Select = -1;
        vrs.tar_Active = -1;
        vrs.tar_Target = -1;
        vrs.PrevPopActive = false;
        vrs.QuickMode = false;
        vrs.CombatQuick = false;
        vrs.ShowQuickBtn = true;
        vrs.FPSTimer = 0D;
        vrs.FPSFrames = 0D;
        vrs.FPSDelays = 0D;
        vrs.FPSString = "";
        vrs.FPSActStr = "";
        vrs.FPSRndStr = "";
        vrs.ShowFPS = true;
        vrs.FPSx = 0;
        vrs.FPSy = 0;
        vrs.UI_SrcCtr = 0;
        vrs.UI_LayCtr = 0;
        vrs.UI_EleCtr = 0;

    }

    /**
     * Writes into AvailResolutions, RaceCols and BMD in place, which exist only once StaticInits
     * has allocated them. M1 to M3 and RaceColsFloats, by contrast, are replaced with new arrays.
     */
    public static void InitGame() {

        int i = 0;
        vrs.ScreenCoords = new Vector3(0f, 0f, 0f);

        // Each row of M1 is 0.213, 0.715, 0.072 and sums to 1. The rows of M2 and M3 sum to 0
        // (0.001 for M2's second row), so any sum M1 + a·M2 + b·M3 keeps row sums of about 1.
        vrs.M1 = new float[] { 0.213f, 0.715f, 0.072f, 0.213f, 0.715f, 0.072f, 0.213f, 0.715f, 0.072f };
        vrs.M2 = new float[] { 0.787f, -0.715f, -0.072f, -0.212f, 0.285f, -0.072f, -0.213f, -0.715f, 0.928f };
        vrs.M3 = new float[] { -0.213f, -0.715f, 0.928f, 0.143f, 0.140f, -0.283f, -0.787f, 0.715f, 0.072f };

        String b64str = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_-";

        vrs.B64 = new String[64];
        vrs.ComEnc = new String[64];
        for (i = 0; i < 64; i++) {
            // Each B64 entry is a one-character string taken in order from b64str, so B64[10] is
            // "a" and B64[63] is "-".
            vrs.B64[i] = b64str.substring(i, i + 1);
        }

        // build a random permutation of the 64 symbols on first init
        if (!vrs.FirstInitDone) {
            int rnd = 0;
            for (i = 0; i <= 63; i++) {
                // ComEnc slots start as "" because the loop below finds a free slot with
                // equals(""). The null elements of a fresh String[64] would throw there.
                vrs.ComEnc[i] = "";
            }
            for (i = 0; i <= 63; i++) {
                // A slot in 0..63 is drawn and redrawn while it is taken, so each of the 64
                // symbols lands in a distinct slot and ComEnc ends as a random permutation of B64.
                // When the last symbol is placed, only one slot is free and each draw hits it with
                // chance 1/64, so about 64 draws are needed on average.
                rnd = (int) Math.floor(Math.random() * 64D);
                while (!vrs.ComEnc[rnd].equals("")) {
                    rnd = (int) Math.floor(Math.random() * 64D);
                }
                vrs.ComEnc[rnd] = vrs.B64[i];
            }

            // Setting the flag keeps this permutation on later InitGame calls.
            vrs.FirstInitDone = true;
        }

        if (vrs.OnAndroid) {
            vrs.ClickTap = "tap";
            vrs.ClickTapCap = "Tap";
        } else {
            vrs.ClickTap = "click";
            vrs.ClickTapCap = "Click";
        }

        Setts.init();

        // These values are written after Setts.init() returns, so they replace whatever that call
        // leaves in these six slots. Only the first two are marked available.
        vrs.AvailResolutions[0] = true;
        vrs.AvailResolutions[1] = true;
        for (i = 2; i < 6; i++) {
            vrs.AvailResolutions[i] = false;
        }

        // Color.valueOf reads RRGGBBAA hex, so every entry here is fully opaque. Indices 0 to 8
        // are bright colours and 9 to 17 are dark colours listed in the same order.
        vrs.RaceCols[0] = Color.valueOf("FF0000FF");        // red
        vrs.RaceCols[1] = Color.valueOf("95FD05FF");        // green
        vrs.RaceCols[2] = Color.valueOf("0080FFFF");        // blue
        vrs.RaceCols[3] = Color.valueOf("D94ACBFF");    // purple
        vrs.RaceCols[4] = Color.valueOf("9B5626FF");    // orange
        vrs.RaceCols[5] = Color.valueOf("9340FFFF");        // violet
        vrs.RaceCols[6] = Color.valueOf("00FFFFFF");    // turquoise
        vrs.RaceCols[7] = Color.valueOf("FFFF00FF");    // yellow
        vrs.RaceCols[8] = Color.valueOf("D9D9D9FF");        // white
        vrs.RaceCols[9] = Color.valueOf("1A0000FF");        // darkred
        vrs.RaceCols[10] = Color.valueOf("0F1900FF");       // darkgreen
        vrs.RaceCols[11] = Color.valueOf("000D1AFF");       // darkblue
        vrs.RaceCols[12] = Color.valueOf("160714FF");   // darkpurple
        vrs.RaceCols[13] = Color.valueOf("0F0904FF");   // darkorange
        vrs.RaceCols[14] = Color.valueOf("0F061AFF");       // darkviolet
        vrs.RaceCols[15] = Color.valueOf("001A1AFF");   // darkturqoise
        vrs.RaceCols[16] = Color.valueOf("1A1A00FF");   // darkyellow
        vrs.RaceCols[17] = Color.valueOf("161616FF");   // grey

        // These are nine RGB triples that match RaceCols[0..8] to within rounding. For example,
        // 0.589, 0.99, 0.02 sits against 95FD05, which gives 149/255 ≈ 0.584, 253/255 ≈ 0.992 and
        // 5/255 ≈ 0.02.
        vrs.RaceColsFloats = new float[] { 1f, 0f, 0f, 0.589f, 0.99f, 0.02f, 0f, 0.5f, 1f, 0.858f, 0.291f, 0.8f, 0.608f, 0.337f, 0.149f, 0.576f, 0.251f, 1f, 0f, 1f, 1f, 1f, 1f, 0f, 0.851f, 0.851f, 0.851f };

        Txt.InitFontData();

        // Fills every BMD slot that StaticInits allocated; without this loop each entry would stay
        // null.
        for (i = 0; i < 113; i++) {
            vrs.BMD[i] = new BmdObj();
        }

        // The costs are passed through Msc.RndEncr rather than stored as the plain numbers 30, 60,
        // 120 and 60, 90, 120.
        Bst.BstCosts[0] = Msc.RndEncr(30);
        Bst.BstCosts[1] = Msc.RndEncr(60);
        Bst.BstCosts[2] = Msc.RndEncr(120);
        Mrc.MrcCosts[0] = Msc.RndEncr(60);
        Mrc.MrcCosts[1] = Msc.RndEncr(90);
        Mrc.MrcCosts[2] = Msc.RndEncr(120);

    }

}
