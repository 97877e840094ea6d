/*
 * Runs a scripted tutorial duel as a fixed sequence of numbered phases; every board state,
 * counter, hand and hint is looked up from the current Phase rather than simulated. Setup draws
 * shared artwork into five offscreen canvases (BMD slots 100–104) and claims fixed render elements
 * by advancing MaxID, while everything a phase adds lives in the ID range SubIDstart..SubIDend.
 * Each tick RTinputs calls PhaseUpdater when Phase differs from RndPhase, then animates arrows,
 * attacking ships and button glows, and RTprerenders redraws the stat panels only when a tracked
 * value changed. RTrender draws every active, visible element ordered by layer and grouped by
 * source canvas, then the popup and any open dialog on top, and CleanUp releases the canvases.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;
import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.vrs;

/**
 * Static-only driver for the tutorial duel. Everything on screen is derived from Phase; only the
 * card stats in TtlCards carry over between phases.
 *
 * Screen state lives in static fields. ScreenInits, PreRnds and MOinits run in that order, each
 * continuing the RElem IDs from MaxID.
 *
 * Static state for one screen. RTinputs updates the shared UI.RElem entries each tick, and
 * RTrender draws them.
 */
public class Ttl {
    /**
     * Drives the arrow bob (sin(AnimTimer * 0.01)) and the phase-1 logo cycle in RTinputs;
     * PhaseUpdater resets it to 0 on phases 0 and 1 so the cycle starts from its first frame.
     */
    public static double AnimTimer = 0;
    /**
     * Time since the current phase was built: PhaseUpdater zeroes it and RTinputs adds
     * vrs.TimePassed each tick. It paces the attack lunge of ships, so every attack animation
     * starts fresh when a phase is entered.
     */
    private static double PhaseTimer = 0;

    public static int PrevStatus = 40;

    //-This identifies which tutorial phase you are at
    //-Last phase that was set up
    public static int Phase = 0, RndPhase = -1;
    //-Player and opponent stats and hand ctr
    /**
     * The _Pre copies start at -1 so the first RTprerenders call redraws every region.
     * These start values equal what PhaseUpdater sets for phase 0.
     */
    private static int PlrEng = 0, PlrEng_Pre = -1, PlrCrrHP = 75, PlrCrrHP_Pre = -1, PlrMaxHP = 75, PlrMaxHP_Pre = -1,
            PlrHandCtr = 7, PlrHandCtr_Pre = -1, PlrDeckCtr = 33, PlrDeckCtr_Pre = -1,
            OppEng = 0, OppEng_Pre = -1, OppCrrHP = 50, OppCrrHP_Pre = -1, OppMaxHP = 50, OppMaxHP_Pre = -1,
            OppHandCtr = 7, OppHandCtr_Pre = -1, OppDeckCtr = 33, OppDeckCtr_Pre = -1;

    //-Cards used by the tutorial, [6] is the one shown in the popup
    public static Card TtlCards[] = new Card[7];
    //-This is the list of cards in the player's hand
    private static int PlrHand[] = new int[7];
    /**
     * Copy of PlrHand as of the last RndPlrHand redraw; the two are compared slot by slot so the
     * hand canvas is rebuilt only when the layout changes. ScreenInits makes both zero arrays, so
     * nothing is drawn until a phase assigns a hand (phase 5 onward).
     */
    private static int PlrHand_RND[] = new int[7];

    //-Subelem indices
    private static int MaxID = -1, SubIDstart = -1, SubIDend = -1, FixBtnCount = 3, BtnIDstart = -1, BtnIDend = -1, SubBtnIDend = -1;
    /**
     * Number of arrow pointers. It sizes ArrRnd and ArrPointUp and half of ArrDirs and ArrCrds,
     * but PreRnds, PhaseUpdater and RTinputs loop with a literal 7 instead of this constant, so
     * the two have to stay equal.
     */
    private static final int ArrCtr = 7;
    /**
     * RElem ID of the first of the seven arrow elements created in PreRnds; arrow i is element
     * ArrID + i, which RTinputs positions, flips and shows each tick.
     */
    private static int ArrID = -1;

    //-Arrow pointers
    private static boolean[] ArrRnd = new boolean[ArrCtr];  // Arrows location status, true - random, false - static.
    /**
     * Two floats per arrow: ArrDirs[i*2] and [i*2+1] are the x and y swing amplitudes, ArrCrds the
     * base x and y. RTinputs sets Rx = round(base + amplitude * sin(AnimTimer * 0.01)) and uses
     * the base alone when the amplitude is zero. For arrow 0 in phase 4 the base is (1358, 708)
     * with amplitudes (0, 10), so x stays 1358 while y swings between 698 and 718.
     */
    private static float[] ArrDirs = new float[ArrCtr * 2],  // Start and end values for each arrow
            ArrCrds = new float[ArrCtr * 2];
    /**
     * RTinputs sets FlipV to the negation of this flag, so false draws the arrow image flipped
     * vertically, pointing down.
     */
    private static boolean[] ArrPointUp = new boolean[ArrCtr];  // false - down.
    //-Render element IDs of ships in play,
    //and Y coords they move to when attacking
    private static int[] ShipAnims = new int[6];
    /**
     * Resting Ry for the six ship elements listed in ShipAnims: indices 0–2 are the player's ship
     * slots 5–7, indices 3–5 the opponent's slots 13–15. PhaseUpdater rebuilds it each phase with
     * -1 for ships that do not attack and 467 or 221 (the player's or opponent's ship row) for
     * those that do; RTinputs offsets player ships upward and opponent ships downward from that
     * value.
     */
    private static int[] ShipAcrds = new int[6];

    //-Reference for other UI elements
    private static int Rid_0 = -1, PlrHandID = -1, HandUiID = -1, EngPanels = -1, TextBox = -1, TextBtnRelems = -1;

    /**
     * Puts every field back into the phase-0 state, so the tutorial can be entered again without
     * leftovers from a previous run, and sizes the five canvases the later setup draws into.
     * PreRnds relies on the MaxID of zero set here when it starts claiming IDs.
     */
    public static void ScreenInits() {
        // Allocation cursor for fixed elements: PreRnds and MOinits claim consecutive IDs from
        // here, and the per-phase range begins right after them.
        MaxID = 0;

        Phase = 0;
        // -1 differs from Phase 0, so the very first RTinputs call runs PhaseUpdater and builds
        // the opening screen.
        RndPhase = -1;                                                          // Phase switcher
        PlrEng = 0; PlrEng_Pre = -1; PlrCrrHP = 75; PlrCrrHP_Pre = -1; PlrMaxHP = 75; PlrMaxHP_Pre = -1;    // Energy, Current & Max HP
        PlrHandCtr = 7;  PlrHandCtr_Pre = -1; PlrDeckCtr = 33;  PlrDeckCtr_Pre = -1;                        // Player's hand counter, deck counter
        OppEng = 0; OppEng_Pre = -1; OppCrrHP = 50; OppCrrHP_Pre = -1; OppMaxHP = 50; OppMaxHP_Pre = -1;    // Energy, Current & Max HP
        OppHandCtr = 7;  OppHandCtr_Pre = -1; OppDeckCtr = 33;  OppDeckCtr_Pre = -1;                        // Opponent's hand counter, deck counter

        // Fresh zero arrays keep PlrHand and its snapshot equal, so RndPlrHand skips drawing until
        // a phase hands out cards, and any hand from an earlier run is discarded.
        PlrHand = new int[7]; PlrHand_RND = new int[7];            // Clear arrays

        // Seven empty Card objects give CopyFromCard a target: entries 0–5 back the ships on the
        // board and entry 6 is the staging card for the popup and for board drawing.
        for (int i = 0; i < 7; i++) TtlCards[i] = new Card();  // Create empty cards

        // Every arrow starts hidden; RTinputs only shows arrows whose flag a phase has set.
        for (int i = 0; i < ArrCtr; i++) ArrRnd[i] = false;                     // Init static arrows behaviour

        // ShipAnims -1 marks no element yet; ShipAcrds -1 makes RTinputs skip that ship, so
        // nothing moves until a combat phase sets a resting row.
        ShipAnims = new int[] { -1, -1, -1, -1, -1, -1 };              // All Animations are empty
        ShipAcrds = new int[] { -1, -1, -1, -1, -1, -1 };              // All Animations are empty

        UI.ResetElements();
                                                                                          // Resize texture-canvas
        vrs.BMD[100].Initer(0, 2048, 1024, 2048, 1024, true, true);
        vrs.BMD[101].Initer(0, 1024, 512, 1024, 512, true, true);
        vrs.BMD[102].Initer(0, 256, 256, 256, 256, true, true);
        vrs.BMD[103].Initer(0, 512, 512, 512, 512, true, true);
        vrs.BMD[104].Initer(0, 1024, 512, 1024, 512, true, true);
    }

    /**
     * Draws all static artwork into canvas 100 and creates the fixed render elements: text box,
     * navigation buttons, arrows, energy panels, hand frame and nine hand-card elements. Later
     * code addresses these by offset from the IDs saved here (TextBox, TextBtnRelems, ArrID,
     * EngPanels, HandUiID, PlrHandID), so the order and count of allocations must not shift
     * without updating those offsets. Canvas 100 is uploaded once at the end, after every piece is
     * drawn.
     */
    public static void PreRnds() {
        int lay = 0;
        // Caption text style for all button labels below, with the space width narrowed to 7.
        Txt.SetTextFormat(Txt.UIbtnCap_TF);
        Txt.TF_spaceSize = 7;
        String txt = "", txts[];
                                                                                        // Button captions
        vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);

        // Each caption is rendered and then copied from canvas 4 to x = i * 180, y = 13 of canvas
        // 100: PREV at 0, EXIT at 180, NEXT at 360. The navigation buttons created below sample
        // the 170x58 cell at (i * 180, 0), which contains that caption.
        txts = new String[] { "PREV", "EXIT", "NEXT" };                                 // First three
        for(int i = 0; i < 3; i++) {
            Txt.RenderText(txts[i], -1, 0, 0, 170, 37, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, i * 180, 13, 0, 0, 170, 37);
        }

        // A lone '0' goes at x 590; the energy panel cells created below all sample the 40x52 area
        // at (590, 3), so every static cell shows this zero.
        Txt.RenderText("0", -1, 0, 0, 40, 37, true, false);     // Square zero, last in first group
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 590, 13, 0, 0, 40, 37);

        // Second caption row, 270 pixels apart: LAUNCH at 710, DEPLOY 980, PLAY 1250, ACTIVATE
        // 1520, END TURN 1790. PhaseUpdater picks the popup button caption at 710 + popbtn * 270,
        // so popbtn 0–3 select LAUNCH through ACTIVATE, and the end-turn element samples 224
        // pixels from x 1810, inside the END TURN cell.
        txts = new String[] { "LAUNCH", "DEPLOY", "PLAY", "ACTIVATE", "END TURN" };         // Second big group
        for(int i = 0; i < 5; i++) {
            Txt.RenderText(txts[i], -1, 0, 0, 264, 37, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 710 + i * 270, 13, 0, 0, 264, 37);
        }

        // Layers 21–24 keep the text box, its sides and its buttons above the board cards (layer
        // 7) and the hint markers (layer 20).
        lay = 21;
        // TextBox is the first of six consecutive elements: +0 the darkened backdrop, +1 and +2
        // the left and right sides, +3 and +4 the top and bottom, +5 the element showing canvas
        // 101. All start at placeholder sizes; PhaseUpdater moves and resizes them to the phase's
        // text box on every phase change.
        TextBox = MaxID;                                                // Textbox shadow pic
        UI.RElem[MaxID].SimpleAdd(0, 0, 20, 20, 0.6f * UI.Sett_DrkOpac,
                lay, 3, 44, 160, 40, 40);
        MaxID++;                                                        // Shadow sides
        UI.RElem[MaxID].SimpleAdd(0, 0, 16, 20, 0.75f * UI.Sett_BkgOpac,
                lay + 1, 3, 184, 89, 16, 20);
        MaxID++;
        UI.RElem[MaxID].SimpleAdd(0, 0, 16, 20, 0.75f * UI.Sett_BkgOpac,
                lay + 1, 3, 184, 89, 16, 20);
        MaxID++;
        UI.RElem[MaxID].SimpleAdd(0, 0, 20, 16, 0.75f * UI.Sett_BkgOpac,
                lay + 1, 3, 209, 4, 20, 16);
        MaxID++;
        UI.RElem[MaxID].SimpleAdd(0, 0, 20, 16, 0.75f * UI.Sett_BkgOpac,
                lay + 1, 3, 209, 4, 20, 16);
        MaxID++;

        // This is element TextBox + 5, sampling canvas 101; PhaseUpdater sets its destination to
        // the text box and its source width and height to the same values, so it shows the
        // rendered text at 1:1.
        UI.RElem[MaxID].SimpleAdd(0, 0, 20, 20, 1f,                 // Arrow
                lay + 2, 101, 0, 0, 20, 20);
        MaxID++;

        // Start of three groups of three IDs, one per navigation button. PhaseUpdater addresses
        // button i as TextBtnRelems + i * 3 with the caption at +2, so the DefaultUIelem call and
        // the caption together have to take exactly three IDs per button.
        TextBtnRelems = MaxID;

        for (int i = 0; i < 3; i++) {                               // UI btns around text
            MaxID += UI.DefaultUIelem(2, 0, i * 100, 170, 58, MaxID, 7);
            // The caption samples the 170x58 cell at (i * 180, 0) of canvas 100, where the PREV,
            // EXIT and NEXT text was copied; its placeholder position (0, i * 100) is replaced by
            // PhaseUpdater.
            UI.RElem[MaxID].SimpleAdd(0, i * 100, 170, 58, 1f, lay + 3, 100,
                    i * 180, 0, 170, 58);
            MaxID++;
        }

        // Draw first (player's) arrow

        vrs.BMD[100].DrawPix(540, 0, 0,
                1484, 890, 40, 48, true);
        // Seven arrow elements all sample that 40x48 image and draw it at 60x72, a 1.5x
        // enlargement; they stay hidden until a phase sets ArrRnd.
        ArrID = MaxID;
        for (int i = 0; i < 7; i++) {
            UI.RElem[MaxID].SimpleAdd(0, 0, 60, 72, 1f, lay, 100,
                    540, 0, 40, 48);
            MaxID++;
        }
        // The 62x49 image placed at (640, 0) is the marker PhaseUpdater uses to highlight stats,
        // energy stocks and hand positions; every highlight element samples (640, 0, 62, 49).
        vrs.BMD[100].DrawPix(640, 0, 0,                             // Arrow down
                1612, 890, 62, 49, true);
        // Draw default cards
        vrs.BMD[100].DrawPix(0, 330, 3,                              // Card side arrows
                964, 4, 18, 132, true);
        vrs.BMD[100].DrawPix(0, 462, 3,                              // Card side arrows
                964, 296, 18, 132, true);

        // Four corner pieces at x 27 and 98, y 336 and 365, form the top 93x57 block of a frame
        // column spanning x 27 to 120.
        vrs.BMD[100].DrawPix(27, 336, 3,
                154, 4, 22, 29, false);
        vrs.BMD[100].DrawPix(27, 365, 3,
                154, 38, 22, 28, false);
        vrs.BMD[100].DrawPix(98, 336, 3,
                176, 4, 22, 29, false);
        vrs.BMD[100].DrawPix(98, 365, 3,
                176, 38, 22, 28, false);
        // The top block is copied down three times at a 65-pixel stride (y 401, 466, 531), giving
        // a column 252 tall: 3 * 65 + 57 = 252, ending at y 588.
        for (int i = 0; i < 3; i++) {
            vrs.BMD[100].DrawPix(27, 401 + i * 65, 100,  // middle stripes
                    27, 336, 93, 57, false);
        }
        // The finished column is copied to x 138, and the panel frame elements sample the 204x252
        // span from (27, 336).
        vrs.BMD[100].DrawPix(138, 336, 100,  // card border
                27, 336, 93, 252, false);
        UI.ElementPres(100, 248, 336, 100, 91, 57);
        // The same stacking is repeated for the column starting at x 248, which the darkened panel
        // backdrops sample as 202x252 from (248, 336).
        for (int i = 0; i < 3; i++) {
            vrs.BMD[100].DrawPix(248, 401 + i * 65, 100,  // middle stripes
                    248, 336, 93, 57, false);
        }
        // Copy of the second column to x 359, completing the region the backdrops sample.
        vrs.BMD[100].DrawPix(359, 336, 100,  // card border
                248, 336, 93, 252, false);

        // Eight icons in two columns (x near 476 and 587, rows near 349, 416, 479 and 544) fill
        // the 147x231 block at (474, 347) that one element per energy panel samples.
        vrs.BMD[100].DrawPix(476, 349, 0,
                768, 407, 31, 31, true);
        vrs.BMD[100].DrawPix(478, 416, 0,
                799, 409, 27, 27, true);
        vrs.BMD[100].DrawPix(476, 479, 0,
                826, 407, 31, 31, true);
        vrs.BMD[100].DrawPix(476, 544, 0,
                857, 407, 31, 31, true);
        vrs.BMD[100].DrawPix(587, 349, 0,
                888, 407, 31, 31, true);
        vrs.BMD[100].DrawPix(589, 416, 0,
                919, 409, 28, 28, true);
        vrs.BMD[100].DrawPix(586, 480, 0,
                947, 408, 33, 29, true);
        vrs.BMD[100].DrawPix(587, 544, 0,
                980, 407, 30, 30, true);

        // Engine buttons and indicators

        lay = 12;
        // EngPanels is the first of 30 IDs written below by direct offset (MaxID + 0 to + 29)
        // rather than by incrementing, and MaxID only advances by 30 afterwards. RTinputs shows or
        // hides all 30 together, so the count here and in RTinputs have to agree.
        EngPanels = MaxID;
        // Elements come in pairs, the first for the upper panel (y 109–373, the opponent's) and
        // the second for the lower one (y 465–729, the player's).
        UI.RElem[MaxID].SimpleAdd(1381, 111, 220, 260, 0.75f * UI.Sett_BkgOpac,
                lay, 0, 80, 1544, 110, 130);
        UI.RElem[MaxID + 1].SimpleAdd(1381, 467, 220, 260, 0.75f * UI.Sett_BkgOpac,
                lay, 0, 80, 1654, 110, 130);
        UI.RElem[MaxID + 2].SimpleAdd(1381, 109, 220, 10, 0.75f * UI.Sett_BkgOpac,  // Top strips
                lay + 1, 3, 14, 4, 10, 10);
        UI.RElem[MaxID + 3].SimpleAdd(1381, 465, 220, 10, 0.75f * UI.Sett_BkgOpac,
                lay + 1, 3, 14, 4, 10, 10);
        UI.RElem[MaxID + 4].SimpleAdd(1381, 363, 220, 10, 0.75f * UI.Sett_BkgOpac,  // Bottom strips
                lay + 1, 3, 14, 68, 10, 10);
        UI.RElem[MaxID + 5].SimpleAdd(1381, 719, 220, 10, 0.75f * UI.Sett_BkgOpac,
                lay + 1, 3, 14, 68, 10, 10);
        UI.RElem[MaxID + 6].SimpleAdd(1366, 109, 18, 264, 1f,  // Side arrows
                lay + 2, 100, 0, 330, 18, 264);
        UI.RElem[MaxID + 7].SimpleAdd(1366, 465, 18, 264, 1f,  // Side arrows
                lay + 2, 100, 0, 330, 18, 264);

        UI.RElem[MaxID + 8].SimpleAdd(1390, 115, 202, 252, 0.6f * UI.Sett_DrkOpac, lay + 2,
                100, 248, 336, 202, 252);
        UI.RElem[MaxID + 9].SimpleAdd(1390, 471, 202, 252, 0.6f * UI.Sett_DrkOpac, lay + 2,
                100, 248, 336, 202, 252);
        UI.RElem[MaxID + 10].SimpleAdd(1389, 115, 204, 252, 1f * UI.Sett_BtnOpac, lay + 3,
                100, 27, 336, 204, 252);
        UI.RElem[MaxID + 11].SimpleAdd(1389, 471, 204, 252, 1f * UI.Sett_BtnOpac, lay + 3,
                100, 27, 336, 204, 252);
        UI.RElem[MaxID + 12].SimpleAdd(1396, 126, 147, 231, 1f, lay + 3,
                100, 474, 347, 147, 231);
        UI.RElem[MaxID + 13].SimpleAdd(1396, 482, 147, 231, 1f, lay + 3,
                100, 474, 347, 147, 231);

        // Each panel carries a grid of 40x52 cells, two columns (x 1434 and 1545) by four rows at
        // a 65-pixel stride, all sampling the '0' square at (590, 3). This loop writes +14..+17
        // (upper panel, left column), +18..+21 (lower panel, right column) and +22..+24 (lower
        // panel, left column, rows 1 to 3).
        for (int i = 0; i < 4; i++) {
            UI.RElem[MaxID + 14 + i].SimpleAdd(1434, 118 + i * 65, 40, 52, 1f, lay + 3,
                    100, 590, 3, 40, 52);
            UI.RElem[MaxID + 18 + i].SimpleAdd(1545, 474 + i * 65, 40, 52, 1f, lay + 3,
                    100, 590, 3, 40, 52);
            // Row 0 is skipped because MaxID + 21 + 0 is the last right-column cell just written,
            // and the lower panel's top-left position (1434, 474) belongs to element +28, the
            // player's live energy digit.
            if (i != 0 ) {
                UI.RElem[MaxID + 21 + i].SimpleAdd(1434, 474 + i * 65, 40, 52, 1f, lay + 3,
                        100, 590, 3, 40, 52);
            }
        }
        // The upper panel's right column gets rows at 118, 248 and 313; row 183 is left for
        // element +29, the opponent's live energy digit.
        UI.RElem[MaxID + 25].SimpleAdd(1545, 118, 40, 52, 1f, lay + 3,
                100, 590, 3, 40, 52);
        UI.RElem[MaxID + 26].SimpleAdd(1545, 248, 40, 52, 1f, lay + 3,
                100, 590, 3, 40, 52);
        UI.RElem[MaxID + 27].SimpleAdd(1545, 313, 40, 52, 1f, lay + 3,
                100, 590, 3, 40, 52);

        // The two live cells sample canvas 102 instead, at (5, 131) and (55, 131), where
        // RTprerenders draws the player's and the opponent's energy counts. PhaseUpdater's
        // highlight markers at (1423, 475) and (1534, 184) sit right around these cells.
        UI.RElem[MaxID + 28].SimpleAdd(1434, 474, 40, 52, 1f, lay + 3,
                102, 5, 131, 40, 52);
        UI.RElem[MaxID + 29].SimpleAdd(1545, 183, 40, 52, 1f, lay + 3,
                102, 55, 131, 40, 52);

        // Claims the 30 IDs written by offset above.
        MaxID += 30;
        // Default cards area

        lay = 12;
        // RTinputs toggles HandUiID and HandUiID + 1 (hidden before phase 5), so the call below
        // has to allocate at least those two elements.
        HandUiID = MaxID;
        MaxID += UI.DefaultUIelem (0, -14, 838, 1628, 162, MaxID, 4);

        // Default 9 cards

        lay = 15;
        // PlrHandID starts nine hand-card elements; element i samples the 154x154 cell ((i % 3) *
        // 154, floor(i / 3) * 154) of canvas 103, the same cell RndPlrHand draws hand card i into.
        // Example: i = 4 samples (154, 154). All start at x 10 and RndPlrHand moves them into a
        // centred row.
        PlrHandID = MaxID;          // Backside of cards
        for (int i = 0; i < 9; i++) {
            UI.RElem[MaxID + i].SimpleAdd(10, 842, 154, 154, 1f, lay,
                    103, (i % 3) * 154, (int) (Math.floor(i/3.0) * 154), 154, 154);
        }
        MaxID += 9;

        // Race names

        Txt.SetTextFormat(Txt.Tutorial_TF);
        // Centre alignment for the race name blocks.
        Txt.TF_align = 1;

        // Nine blocks, one per card set, each with two name lines built from RaceNames and
        // engNamesEnergy at i and i + 9. Blocks 0–4 go in a row at y 77 and blocks 5–8 at y 157,
        // 404 pixels apart; in phase 1 RTinputs cycles one element through these two rows.
        for (int i = 0; i < 9; i++) {
            txt = "<fs24>" + vrs.RaceNames[i] + " (" + vrs.RaceNamesShort[i] + ") "
                    + vrs.RaceNames[i + 9] + "\n"
                    + vrs.engNamesEnergy[i] + " " + vrs.engNamesEnergy[i + 9];

            Txt.RenderText(txt, -1, 0, 0, 400, 70, true, false);
            if (i < 5) {
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, i * 404, 77, 0, 0, 400, 66);
            } else {
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, (i - 5) * 404, 157, 0, 0, 400, 66);
            }
        }

        // Four 18x37 pieces form two 18x74 strips at x 6 and 24 (y 242–316), which the two stat
        // panels PhaseUpdater adds from phase 2 use as their left edges, one strip per panel.
        vrs.BMD[100].DrawPix(6, 242, 3,
                904, 4, 18, 37, true);
        vrs.BMD[100].DrawPix(6, 279, 3,
                852, 189, 18, 37, true);
        vrs.BMD[100].DrawPix(24, 242, 3,
                852, 4, 18, 37, true);
        vrs.BMD[100].DrawPix(24, 279, 3,
                904, 189, 18, 37, true);

        // A 73x56 piece at (48, 242) and a 179x58 piece at (138, 246) are each sampled whole by a
        // pair of stat panel elements in PhaseUpdater.
        vrs.BMD[100].DrawPix(48, 242, 0,
                963, 912, 73, 56, true);
        vrs.BMD[100].DrawPix(138, 246, 0,
                1041, 911, 179, 58, true);

        // Copy pieces without blending
        Pixmap.setBlending(Pixmap.Blending.None);
        // Corner and edge pieces from canvas 0 assemble two frames. The first is 144x144 at (696,
        // 266): 50x50 corners at x 696 and 790, y 266 and 360, with edge fillers between.
        // PhaseUpdater's slot click zones sample exactly (696, 266, 144, 144).
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 266, 1840, 478, 50, 50);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696, 266, 1840, 478, 50, 50);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 970, 266, 1864, 478, 50, 50);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 790, 266, 1864, 478, 50, 50);
        // Bottom corners of the second frame; with the top corners at y 266 they bound a 174x174
        // square at (846, 266), which the playable-card glows in PhaseUpdater sample.
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 390, 1840, 502, 50, 50);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696, 360, 1840, 502, 50, 50);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 970, 390, 1864, 502, 50, 50);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 790, 360, 1864, 502, 50, 50);

        // Side fillers for the 174 frame: left at x 846 and right at x 1000, stacked 25, 24 and 25
        // tall between the corners (y 316–390).
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 316, 1840, 502, 20, 25);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 341, 1840, 502, 20, 24);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 365, 1840, 502, 20, 25);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 1000, 316, 1894, 502, 20, 25);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 1000, 341, 1894, 502, 20, 24);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 1000, 365, 1894, 502, 20, 25);

        // Top edge (y 266) and bottom edge (y 420) of the 174 frame, pieces 25, 24 and 25 wide
        // from x 896 to 970.
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 896, 266, 1864, 478, 25, 20);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 921, 266, 1864, 478, 24, 20);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 945, 266, 1864, 478, 25, 20);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 896, 420, 1864, 532, 25, 20);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 921, 420, 1864, 532, 24, 20);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 945, 420, 1864, 532, 25, 20);

        // Fillers for the 144 frame: sides at x 696 and 820 stacked 22 tall from y 316 to 360, top
        // at y 266 and bottom at y 390 with 22-wide pieces from x 746 to 790.
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696, 316, 1840, 502, 20, 22);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696, 338, 1840, 502, 20, 22);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 820, 316, 1894, 502, 20, 22);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 820, 338, 1894, 502, 20, 22);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 746, 266, 1864, 478, 22, 20);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 768, 266, 1864, 478, 22, 20);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 746, 390, 1864, 532, 22, 20);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 768, 390, 1864, 532, 22, 20);
        // Normal alpha compositing is restored for the grey fill that follows.
        Pixmap.setBlending(Pixmap.Blending.SourceOver);

        // Grey frame with a cleared inside
        vrs.BMD[100].Pmap.setColor(new Color(0.25f, 0.25f, 0.25f, 1));
        // A 120x120 grey square at (698, 428) is hollowed out by a clear 116x116 fill at (700,
        // 430), leaving a 2-pixel outline. The slot outline elements sample (696, 426, 124, 124),
        // which encloses it with two pixels of margin on each side.
        vrs.BMD[100].Pmap.fillRectangle(698, 428, 116 + 4, 116 + 4);
        // Blending is switched off before the clear fill; under SourceOver a fully transparent
        // colour would leave the grey untouched instead of erasing it.
        Pixmap.setBlending(Pixmap.Blending.None);
        vrs.BMD[100].Pmap.setColor(Color.CLEAR);
        vrs.BMD[100].Pmap.fillRectangle(700, 430, 116, 116);

        // The per-phase range starts FixBtnCount IDs past MaxID because MOinits gives the three
        // navigation glows MaxID to MaxID + 2 and only then advances MaxID. If MaxID is N here,
        // the glows take N..N+2 and PhaseUpdater's elements start at N+3; the range is empty until
        // PhaseUpdater runs.
        SubBtnIDend = SubIDend = SubIDstart = MaxID + FixBtnCount;                                  // Start and end ID's when updating sub-menus

        // Single upload after all drawing into canvas 100 is finished.
        vrs.BMD[100].DrawToTxtr();
    }

    /**
     * Creates the three navigation input elements (PREV, EXIT and NEXT by index) with their glow
     * elements on the three IDs reserved in PreRnds, then hides the glows. It has to run after
     * PreRnds so that MaxID sits at that reserved range.
     */
    public static void MOinits() {
        // First three buttons
        for (int i = 0; i < 3; i++) {
            // Input rectangles are 170x58 placeholders at (0, i * 100), matching the buttons'
            // placeholder positions; PhaseUpdater moves them to the real button row. The glow
            // arguments (offset -22, 214x102, source 208, 84, 107, 51 in canvas 3) are the same
            // values PhaseUpdater writes back every phase.
            UI.IElem[i].SimpleAdd(0, i * 100, 170, 58,
                    1 + i, MaxID + i, -22, i * 100 - 22, 214, 102, UI.Sett_GlwOpac * 0.5f,
                    25, 3, 208, 84, 107, 51);
        }
        // Claims the three glow IDs, bringing MaxID to the value SubIDstart was computed from.
        MaxID += 3;
        BtnIDstart = FixBtnCount;
        BtnIDend = FixBtnCount;

        // Glows start hidden; RTinputs shows at most one, for the hovered button.
        for (int i = 0; i < FixBtnCount; i++) {
            if (UI.IElem[i].GWid >= 0) UI.RElem[UI.IElem[i].GWid].Render = false;
        }
    }

	/**
	 * Keeps canvas 102 in step with the counters: each region is redrawn only when a value differs
	 * from its _Pre copy, the copy is then updated, and the canvas is uploaded once if anything
	 * changed. Rows 0–63 hold the player's panel, rows 64–127 the opponent's, and rows 128–185 the
	 * two energy digits (player at x 0, opponent at x 50).
	 */
	public static void RTprerenders() {
		boolean draw102 = false;
		
		if (PlrEng != PlrEng_Pre) {
			// The 50x58 digit area is cleared before the count is rendered and copied in at (0,
			// 141) from canvas 4, so a shorter number leaves no trace of a longer one.
			vrs.BMD[102].ClearPixmap(0, 128, 50, 58);
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.RenderText(PlrEng+"", -1, 0, 0, 50, 40, true, false);
			vrs.BMD[102].DrawPix(0, 141, 4, 0, 0, 50, 40, true);
			
			// Recording the drawn value stops the next call from redrawing it.
			PlrEng_Pre = PlrEng;
			draw102 = true;
		}
		if (OppEng != OppEng_Pre) {
			vrs.BMD[102].ClearPixmap(50, 128, 50, 58);
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.RenderText(OppEng+"", -1, 0, 0, 50, 40, true, false);
			vrs.BMD[102].DrawPix(50, 141, 4, 0, 0, 50, 40, true);
			
			OppEng_Pre = OppEng;
			draw102 = true;
		}
		
		// Selects one band per call. When both sides changed, the opponent check below wins; the
		// player's _Pre copies stay old, so the player band is redrawn on the following call.
		int rndHP = -1; //0 - Player, 1 - Opponent
		if (PlrCrrHP != PlrCrrHP_Pre || PlrMaxHP != PlrMaxHP_Pre || PlrDeckCtr != PlrDeckCtr_Pre || PlrHandCtr != PlrHandCtr_Pre) {
			rndHP = 0;
		}
		if (OppCrrHP != OppCrrHP_Pre || OppMaxHP != OppMaxHP_Pre || OppDeckCtr != OppDeckCtr_Pre || OppHandCtr != OppHandCtr_Pre) {
			rndHP = 1;
		}
		if (rndHP >= 0) {
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			// Character spacing is zeroed for the HP and counter text.
			Txt.TF_charSpace = 0;
			
			// Band offset: 0 for the player, 64 for the opponent.
			int yoff = rndHP*64;
			vrs.BMD[102].ClearPixmap(0, yoff, 256, 64);
			
			// Fill ratio of the HP bar. PhaseUpdater only ever sets maxima of 75, 81, 85, 89 and
			// 50, so the division never has a zero divisor.
			float perc = 0; //0 == empty, 1 == full
			if (rndHP == 0) { perc = (float)PlrCrrHP / (float)PlrMaxHP; }
			if (rndHP == 1) { perc = (float)OppCrrHP / (float)OppMaxHP; }
		
			float    R = 0;
			float    G = 0;
			// Colour runs from red through yellow to green: above half, green is full and red
			// falls as (1 - perc) * 2; below half, red is full and green rises as perc * 2. For
			// 45/50, perc 0.9 gives R 0.2, G 1; for 20/50, perc 0.4 gives R 1, G 0.8.
			if      (perc >= 0.5) { G = 1; R = (1 - perc) * 2; } //yellow to full green when over 50%
			else                  { R = 1; G = perc * 2;	   } //red to yellow when below 50%
			Color    col = new Color(R, G, 0, 1);
			
			// Bar length out of 171 pixels: 63/85 gives 171 * 0.741 = 126.7, rounded to 127; 2/50
			// gives 6.84, rounded to 7.
			int      w = Math.round(171 * perc);
			
			// Any positive HP keeps a 2-pixel sliver, so a tiny ratio that rounds to 0 still
			// shows; 0 HP leaves the bar undrawn.
			if (rndHP == 0) { if (w == 0 && PlrCrrHP > 0) { w = 2; } }
			else            { if (w == 0 && OppCrrHP > 0) { w = 2; } }
			
			if (w > 0) {
				vrs.BMD[102].Pmap.setColor(col);
				// The bar fills x 83 to 83 + w over rows 9–58 of the band.
				vrs.BMD[102].Pmap.fillRectangle(83, 9+yoff, w, 50);
				
				vrs.BMD[102].Pmap.setColor(Color.BLACK);
				
				// Single black pixels cut the four corners of the full 171-pixel track (x 83 and
				// 252–253, y 9–10 and 57–58); the right-hand ones are at fixed positions and do
				// not follow w.
				vrs.BMD[102].Pmap.fillRectangle(83, 9+yoff, 2, 1);
				vrs.BMD[102].Pmap.fillRectangle(83, 10+yoff, 1, 1);
				vrs.BMD[102].Pmap.fillRectangle(252, 9+yoff, 2, 1);
				vrs.BMD[102].Pmap.fillRectangle(253, 10+yoff, 1, 1);
				
				vrs.BMD[102].Pmap.fillRectangle(83, 57+yoff, 1, 1);
				vrs.BMD[102].Pmap.fillRectangle(83, 58+yoff, 2, 1);
				vrs.BMD[102].Pmap.fillRectangle(253, 57+yoff, 1, 1);
				vrs.BMD[102].Pmap.fillRectangle(252, 58+yoff, 2, 1);
			}
			
			String text = "";
			if (rndHP == 0) { text = PlrCrrHP+"/"+PlrMaxHP; }
			if (rndHP == 1) { text = OppCrrHP+"/"+OppMaxHP; }
			Txt.RenderText(text, -1, 0, 0, 171, 40, true, false);
			// The HP text is copied from canvas 4 into canvas 10 and passed through Util.PixOpsCol
			// with black before being stamped.
			vrs.BMD[10].DrawPix(0, 0, 4, 0, 0, 171, 40, false);
			Util.PixOpsCol(-1, 100, 100, 171, 40, Color.BLACK);
			
			// The canvas 10 copy is stamped at the eight positions two pixels around (83, 18): x
			// 81, 83, 85 by y 16, 18, 20, leaving out the centre.
			vrs.BMD[102].DrawPix(81, 16+yoff, 10, 0, 0, 171, 40, true);
			vrs.BMD[102].DrawPix(83, 16+yoff, 10, 0, 0, 171, 40, true);
			vrs.BMD[102].DrawPix(85, 16+yoff, 10, 0, 0, 171, 40, true);
			
			vrs.BMD[102].DrawPix(81, 18+yoff, 10, 0, 0, 171, 40, true);
			vrs.BMD[102].DrawPix(85, 18+yoff, 10, 0, 0, 171, 40, true);
			
			vrs.BMD[102].DrawPix(81, 20+yoff, 10, 0, 0, 171, 40, true);
			vrs.BMD[102].DrawPix(83, 20+yoff, 10, 0, 0, 171, 40, true);
			vrs.BMD[102].DrawPix(85, 20+yoff, 10, 0, 0, 171, 40, true);
			
			// The text from canvas 4 itself then goes on top at the centre position (83, 18); the
			// same call is made twice.
			vrs.BMD[102].DrawPix(83, 18+yoff, 4, 0, 0, 171, 40, true);
			
			vrs.BMD[102].DrawPix(83, 18+yoff, 4, 0, 0, 171, 40, true);

			// Hand and deck counts share the band, written as hand/deck, e.g. 7/33 at the start.
			if (rndHP == 0) { text = PlrHandCtr+"/"+PlrDeckCtr; }
			if (rndHP == 1) { text = OppHandCtr+"/"+OppDeckCtr; }
			Txt.RenderText(text, -1, 0, 0, 80, 40, true, false);
			
			vrs.BMD[102].DrawPix(-2, 18+yoff, 4, 0, 0, 80, 40, true);
			vrs.BMD[102].DrawPix(-2, 18+yoff, 4, 0, 0, 80, 40, true);
		
			// Only the band that was drawn has its _Pre copies refreshed.
			if (rndHP == 0) {
				PlrCrrHP_Pre   = PlrCrrHP;
				PlrMaxHP_Pre   = PlrMaxHP;
				PlrDeckCtr_Pre = PlrDeckCtr;
				PlrHandCtr_Pre = PlrHandCtr;
			}
			else {
				OppCrrHP_Pre   = OppCrrHP;
				OppMaxHP_Pre   = OppMaxHP;
				OppDeckCtr_Pre = OppDeckCtr;
				OppHandCtr_Pre = OppHandCtr;
			}
			
			draw102 = true;
		}

		
		// One upload per call, covering digits and bands together.
		if (draw102 == true) {
			vrs.BMD[102].DrawToTxtr();
		}
	}
	
	/**
	 * Redraws canvas 103 and repositions the hand elements when PlrHand differs from its snapshot.
	 * It counts entries above 0 and lays out the first ctr entries, which assumes every hand
	 * layout keeps its cards at the front and pads the rest with -1, as all layouts in
	 * PhaseUpdater do. The count also becomes PlrHandCtr, which RTprerenders shows as the player's
	 * hand size.
	 */
	public static void RndPlrHand() {
		int     i = 0;
        boolean updateNeeded = false;
        
        // Any differing slot triggers a full redraw; identical hands skip everything.
        for (i = 0; i < 7; i++) { if (PlrHand[i] != PlrHand_RND[i]) { updateNeeded = true; break; } }
        if (updateNeeded == true) {
            // The whole canvas is cleared, so cards dropped from the hand do not linger in cells
            // that are no longer used.
            vrs.BMD[103].ClearPixmap(0, 0, vrs.BMD[103].Pw, vrs.BMD[103].Ph);
            
            int      ctr = 0;
            for (i = 0; i < 7; i++) { if (PlrHand[i] > 0) { ctr++; } }
            PlrHandCtr = ctr;
            int      Xoff = 0;
            int        spc = 30;
            // Row width is 150 per card plus 30 between cards, centred in 1600: 7 cards give 1050
            // + 180 = 1230 and Xoff = round(370 * 0.5) = 185; 2 cards give 330 and Xoff 635. With
            // no cards the width is 0 and the loop below does nothing.
            i = (ctr * 150);
            if (ctr > 1) { i = i+((ctr - 1) * spc); }
            Xoff = Math.round((1600-i) * 0.5f);
            // Card i moves to Xoff + i * 180, that position is mirrored into Cups.HcrdCurr, and
            // its picture is drawn at 150 pixels into cell (i % 3, i / 3) of canvas 103, two
            // pixels in from the cell corner, which is the cell hand element i samples.
            for (i = 0; i < ctr; i++) { UI.RElem[PlrHandID+i].Rx = Xoff + (i * (150+spc)); Cups.HcrdCurr[i] = (Xoff + (i * (150+spc))); Crd.CrdRnd(2+(((i%3)) * (150+4)), 2+(((int)Math.floor((double)i / 3)) * (150+4)), 150, PlrHand[i], 22, vrs.BMD[103].Pmap); }
            vrs.BMD[103].DrawToTxtr();
            // Snapshot taken after drawing, so the next call sees no change.
            for (i = 0; i < 7; i++) { PlrHand_RND[i] = PlrHand[i]; }
        }
	}
	
	/**
	 * Draws the board cards and both scrapyards into canvas 104 for the current Phase and uploads
	 * it if anything was drawn. Only the slots listed for the phase are drawn; the canvas is not
	 * cleared apart from the two scrapyard areas, so cells drawn in earlier phases stay until
	 * drawn over. Which cells are actually visible is decided separately by plyCrds in
	 * PhaseUpdater.
	 */
	public static void RndPlayCards() {
		// One entry per board slot: 0–7 the player's (0–4 structures, 5–7 ships) and 8–15 the
		// opponent's in the same order. A structure slot holds a vrs.CardData index; a ship slot
		// only needs a positive marker, because its card comes from TtlCards (c - 5 for 5–7, c -
		// 10 for 13–15).
		int[] crds = new int[16];
		boolean draw = false;
		
		// Up to three CardData indices per scrapyard, oldest first; all zeros leaves that
		// scrapyard untouched.
		int[] plrscrap = new int[3];
		int[] oppscrap = new int[3];
		
    	// Phase 22: card 200, the Solar Harvester, goes into player structure slot 1.
    	if (Phase == 22)  { int[] slots = new int[16]; slots[1] = 200; crds = slots; }
		if (Phase == 25)  { int[] slots = new int[16]; slots[3] = 201; crds = slots; }
		if (Phase == 40)  { int[] slots = new int[16]; slots[7] = 1;   crds = slots; }
		// Phase 45: card 2201 in opponent slots 8 and 12 and card 2200 in slot 11, the three
		// structures the opponent plays that turn.
		if (Phase == 45)  { int[] slots = new int[16]; slots[8] = 2201; slots[11] = 2200; slots[12] = 2201; crds = slots; }
		if (Phase == 49)  { int[] slots = new int[16]; slots[15] = 1;  crds = slots; }
		if (Phase == 58)  { int[] slots = new int[16]; slots[2] = 203; crds = slots; }
		if (Phase == 62)  { int[] slots = new int[16]; slots[7] = 1;   crds = slots; }
		// Phase 63 redraws the Nagato in slot 7 with its boosted attack and puts card 304 into the
		// player's scrapyard.
		if (Phase == 63)  { int[] slots = new int[16]; slots[7] = 1;   crds = slots; int[] slots1 = new int[3]; slots1[0] = 304; plrscrap = slots1; }
		if (Phase == 65)  { int[] slots = new int[16]; slots[15] = 1;  crds = slots; }
		if (Phase == 66)  { int[] slots = new int[16]; slots[15] = 1;  crds = slots; }
		if (Phase == 67)  { int[] slots = new int[16]; slots[15] = 1;  crds = slots; }
		if (Phase == 68)  { int[] slots = new int[16]; slots[13] = 1; slots[14] = 1; crds = slots; }
		if (Phase == 70)  { int[] slots = new int[16]; slots[7] = 1;   crds = slots; }
		if (Phase == 71)  { int[] slots = new int[16]; slots[7] = 1;   crds = slots; }
		if (Phase == 75)  { int[] slots = new int[16]; slots[0] = 202; crds = slots; }
		if (Phase == 79)  { int[] slots = new int[16]; slots[5] = 1;  slots[13] = 1; crds = slots; }
		if (Phase == 80)  { int[] slots = new int[16]; slots[13] = 1; crds = slots; }
		// Phase 81 only changes the opponent's scrapyard; slot 15 is not redrawn, PhaseUpdater
		// simply stops showing it in phases 81–82.
		if (Phase == 81)  { int[] slots = new int[3]; slots[0] = 2004; oppscrap = slots; }
		if (Phase == 82)  { int[] slots = new int[16]; slots[15] = 1; crds = slots; }
		if (Phase == 83)  { int[] slots = new int[16]; slots[15] = 1; crds = slots; }
		if (Phase == 85)  { int[] slots = new int[16]; slots[5] = 1;  crds = slots; }
		if (Phase == 86)  { int[] slots = new int[16]; slots[5] = 1;  crds = slots; }
		if (Phase == 97)  { int[] slots = new int[16]; slots[5] = 1;  slots[7] = 1; crds = slots; }
		if (Phase == 98)  { int[] slots = new int[16]; slots[5] = 1;  slots[6] = 1; slots[7] = 1; crds = slots; }
		if (Phase == 102) { int[] slots = new int[16]; slots[13] = 1; crds = slots; }
		if (Phase == 103) { int[] slots = new int[16]; slots[13] = 1; slots[15] = 1; crds = slots; }
		if (Phase == 104) { int[] slots = new int[16]; slots[15] = 1; crds = slots; }
		if (Phase == 106) { int[] slots = new int[16]; slots[5] = 1;  slots[9] = 2200; slots[15] = 1; crds = slots; }
		if (Phase == 107) { int[] slots = new int[16]; slots[5] = 1;  slots[15] = 1; crds = slots; int[] slots1 = new int[3]; slots1[0] = 304; plrscrap = slots1; }
		// Phase 108 draws the player's scrapyard; only when arriving back from phase 109 is slot 6
		// (the Akata in TtlCards[1]) redrawn as well, after PhaseUpdater has restored the defence
		// phase 109 lowered.
		if (Phase == 108) { int[] slots = new int[3]; slots[0] = 304; slots[1] = 1; plrscrap = slots; if (RndPhase == 109) { int[] slots1 = new int[16]; slots1[6] = 1; crds = slots1; } }
		if (Phase == 109) { int[] slots = new int[16]; slots[6] = 1;  slots[7] = 1; crds = slots; }
		if (Phase == 110) { int[] slots = new int[16]; slots[7] = 1;  crds = slots; }
		// Phase 118 redraws slot 15; coming back from 119, the player's scrapyard is redrawn with
		// two cards so the third one added in 119 disappears from the cleared region.
		if (Phase == 118) { int[] slots = new int[16]; slots[15] = 1; crds = slots; if (RndPhase == 119) { int[] slots1 = new int[3]; slots1[0] = 304; slots1[1] = 1; plrscrap = slots1; } }
		if (Phase == 119) { int[] slots = new int[16]; slots[15] = 1; crds = slots; plrscrap = new int[] {304, 1, 300}; }
		if (Phase == 120) { int[] slots = new int[16]; slots[14] = 1; crds = slots; }
		if (Phase == 121) { int[] slots = new int[16]; slots[14] = 1; crds = slots; int[] slots1 = new int[3]; slots1[0] = 2004; oppscrap = slots1; }
		if (Phase == 122) { int[] slots = new int[3]; slots[0] = 2004; slots[1] = 2006; oppscrap = slots; }
		if (Phase == 123) { int[] slots = new int[16]; slots[15] = 1; crds = slots; }
		if (Phase == 124) { int[] slots = new int[16]; slots[15] = 1; crds = slots; }
		if (Phase == 126) { int[] slots = new int[16]; slots[6] = 1; crds = slots; }
		if (Phase == 127) { int[] slots = new int[16]; slots[6] = 1; crds = slots; }
		if (Phase == 132) { int[] slots = new int[16]; slots[5] = 1; crds = slots; }
		if (Phase == 133) { int[] slots = new int[16]; slots[5] = 1; crds = slots; }
		if (Phase == 136) { int[] slots = new int[16]; slots[7] = 1; crds = slots; }
		if (Phase == 137) { int[] slots = new int[16]; slots[7] = 1; slots[14] = 1; crds = slots; }
		if (Phase == 138) { int[] slots = new int[16]; slots[14] = 1; slots[15] = 1; crds = slots; }
		if (Phase == 139) { int[] slots = new int[16]; slots[7] = 1;  slots[15] = 1; crds = slots; }
		if (Phase == 140) { int[] slots = new int[16]; slots[7] = 1;  slots[15] = 1; crds = slots; int[] slots1 = new int[3]; slots1[0] = 2004; slots1[1] = 2006; oppscrap = slots1; }
		if (Phase == 141) { int[] slots = new int[16]; slots[5] = 1;  slots[15] = 1; crds = slots; oppscrap = new int[] {2004, 2006, 2304}; }
		if (Phase == 142) { int[] slots = new int[16]; slots[5] = 1;  slots[6] = 1; crds = slots; oppscrap = new int[] {2006, 2304, 2001}; }
		if (Phase == 143) { int[] slots = new int[16]; slots[6] = 1;  slots[7] = 1; crds = slots; }
		if (Phase == 144) { int[] slots = new int[16]; slots[7] = 1;  crds = slots; }
		// From phase 149 several phases only rewrite a scrapyard; each list is the three latest
		// cards, with the oldest shifted out when another arrives, e.g. phase 150 shows {1, 300,
		// 308} after 308 joins.
		if (Phase == 149) { plrscrap = new int[] {304, 1, 300}; }
		if (Phase == 150) { plrscrap = new int[] {1, 300, 308}; }
		if (Phase == 152) { oppscrap = new int[] {2006, 2304, 2001}; }
		if (Phase == 153) { oppscrap = new int[] {2304, 2001, 2001}; }
		if (Phase == 155) { plrscrap = new int[] {1, 300, 308}; }
		if (Phase == 156) { plrscrap = new int[] {300, 308, 2}; int[] slots1 = new int[16]; slots1[13] = 1; crds = slots1; }
		if (Phase == 157) { int[] slots = new int[16]; slots[13] = 1; crds = slots; }
		if (Phase == 162) { int[] slots = new int[16]; slots[13] = 1; crds = slots; plrscrap = new int[] {300, 308, 2}; }
		if (Phase == 163) { int[] slots = new int[16]; slots[13] = 1; crds = slots; plrscrap = new int[] {308, 2, 200}; }
		if (Phase == 165) { plrscrap = new int[] {308, 2, 200}; oppscrap = new int[] {2304, 2001, 2001}; }
		if (Phase == 166) { plrscrap = new int[] {2, 200, 300}; oppscrap = new int[] {2001, 2001, 2019}; }
		
		int     x;
		int     y;
		for (int c = 0; c < 16; c++) {
			if (crds[c] > 0) {
				// Slots 0–4 and 8–12 load their CardData entry into TtlCards[6]; ship slots copy
				// from TtlCards, so stat changes made in PhaseUpdater show up. Crd.CrdRnd below
				// receives the slot index c, not a card ID.
				if (c <= 4 || (c >= 8 && c <= 12)) { TtlCards[6].CopyFromCard(vrs.CardData[crds[c]]); } 
				else                               { if (c >= 5 && c <= 7) { TtlCards[6].CopyFromCard(TtlCards[c-5]); } if (c >= 13 && c <= 15) { TtlCards[6].CopyFromCard(TtlCards[c-10]); } }
				// Cells are 128 wide and 135 tall, eight per row: slot 13 lands at x = 2 + 5 * 128
				// = 642, y = 2 + 135 = 137. PhaseUpdater's board elements sample 124x137 from (128
				// * column, 0 or 135).
				x = 2+((c%8) * 128);
				y = 2+((int)Math.floor((double)c / 8) * 135);
				Crd.CrdRnd(x, y, 120, c, 23, vrs.BMD[104].Pmap); //Draw card to pixmap
				// Ships also get their current attack and defence overlaid, read back through
				// Msc.RndDecr from the matching TtlCards entry.
				if (c >= 5 && c <= 7) { Crd.CrdAttDefField18(x+2, y+15, Msc.RndDecr(TtlCards[c-5].CurrAtt), Msc.RndDecr(TtlCards[c-5].CurrDef), vrs.BMD[104].Pmap, false); } //Draw att/def field to pixmap
				if (c >= 13 && c <= 15) { Crd.CrdAttDefField18(x+2, y+15, Msc.RndDecr(TtlCards[c-10].CurrAtt), Msc.RndDecr(TtlCards[c-10].CurrDef), vrs.BMD[104].Pmap, false); } //Draw att/def field to pixmap
				draw = true;
			}
		}
		
		// Scrapyards: player cards start at (4, 316) and step up 16 per card, opponent cards start
		// at (164, 284) and step down 16; both step 40 to the right. Three player cards land at
		// (4, 316), (44, 300) and (84, 284).
		for (int plr = 0; plr < 2; plr++) {
			if ((plr == 0 && (plrscrap[0] != 0 || plrscrap[1] != 0 || plrscrap[2] != 0)) || (plr == 1 && (oppscrap[0] != 0 || oppscrap[1] != 0 || oppscrap[2] != 0))) {
				int i = 0;
				int rx = 164;
				int ry = 284;
				int dy = 16;
				if (plr == 0) { rx = 4; ry = 316; dy = -16; }
				
				// Each side clears its own 148x100 region at y 280 (x 0 for the player, 160 for
				// the opponent), the areas PhaseUpdater's scrapyard elements sample.
				if (plr == 0) { vrs.BMD[104].ClearPixmap(0, 280, 148, 100); }
				if (plr == 1) { vrs.BMD[104].ClearPixmap(160, 280, 148, 100); }
				draw = true;
				int[]      Scrds = new int[] {-1, -1, -1};
				for (i = 0; i < 3; i++) { if (plr == 0) { Scrds[i] = plrscrap[i]; } if (plr == 1) { Scrds[i] = oppscrap[i]; } }
				// Entries of 0 are skipped, so a shorter list leaves later positions empty; scrap
				// cards are drawn at size 60.
				for (i = 0; i < 3; i++) { if (Scrds[i] > 0) { if (plr == 0) { Crd.CrdRnd(rx + (i*40), ry+(i*dy), 60, Scrds[i], 24, vrs.BMD[104].Pmap); } if (plr == 1) { Crd.CrdRnd(rx + (i*40), ry+(i*dy), 60, Scrds[i], 24, vrs.BMD[104].Pmap); } } }
			}
		}
		
		// Nothing is uploaded when the phase listed no slot and no scrapyard.
		if (draw == true) { vrs.BMD[104].DrawToTxtr(); }
	}
	
	/**
	 * Rebuilds the whole screen for Phase: deactivates the previous phase's elements, runs the
	 * branch for this phase (text, popup, arrows, stat changes in TtlCards, extra elements, input
	 * target), then derives hand, counters, glows, board cards, attack animations, buttons,
	 * scrapyards, outlines, panels, text box and navigation buttons. Every new element is appended
	 * at SubIDend, so the range covers exactly what this phase added. RndPhase still holds the
	 * previous phase until the last statement, which lets branches detect a step back with
	 * RndPhase == Phase + 1.
	 */
	public static void PhaseUpdater() {
		//Text box location and size
		int[] dias = { 500, 250, 600, 300 };
		if (Ttl.Phase >= 14) dias = new int[]{ 40, 250, 600, 300 };
		// btns_DEF[i] true shows navigation button i (0 PREV, 1 EXIT, 2 NEXT) under the text box.
		// When it is false, btns[i] false hides the button completely, while btns[i] true leaves
		// it exactly as the phase branch configured it; branches use that to hide NEXT and move
		// its input area onto what the player must click.
		boolean[] btns_DEF = { true, true, true }, btns = { true, true, true };
		
		int i;
		int lay;
		String text = "";
		//-Clear the elements added for the previous phase
		for (i = Ttl.SubIDstart; i < Ttl.SubIDend; ++i) UI.RElem[i].Active = false;
		Ttl.SubIDend = Ttl.SubIDstart;
		// All arrows hidden; a branch turns on the ones it needs.
		for (i = 0; i < 7; ++i) Ttl.ArrRnd[i] = false;
		//-Close the card popup
		Pop.Active = false;
		//Btn for RndPopupUI
		int popbtn = -1;
		//Render end turn btn
		boolean EndTurnBtn = false;
		//-Reset timer for new phase
		Ttl.PhaseTimer = 0d;
		
		//0 to 1
		if (Ttl.Phase == 0 || Ttl.Phase == 1) {
			if (Ttl.Phase == 0) text = "In Hidden Dimensions, you are in control of a powerful baseship, capable of" +
									   " launching ships, deploying structures, and performing various actions. These" +
									   " 3 functions are represented by cards that you can collect.\nOn the battle" +
									   " screen, where you'll face your opponent, your baseship is located near the" +
									   " bottom of the screen.";
			if (Ttl.Phase == 1) text = "Cards are split in 9 sets, one for Humans, 7 for each of the alien races, and" +
									   " a set with artifacts and relics.\nEach race has its own color, as well as a" +
									   " preferred energy type (the artifact set can use any type of energy).\nSince a" +
									   " baseship generates energy, each set will have its own baseship.";
			
			// PREV is hidden on the first phase: btns_DEF and btns are both false for button 0.
			if (Ttl.Phase == 0) btns_DEF[0] = false;
			if (Ttl.Phase == 0) btns[0] = false;
			
			//First element of this phase
			Ttl.Rid_0 = Ttl.SubIDend;
			// Two 870x90 strips from canvas 0 at y 749 and 838, the second flipped, on layer 0.
			// Rid_0 records the first ID because RTinputs animates these strips, and in phase 1
			// the element after them, by rewriting their source positions.
			UI.RElem[Ttl.SubIDend].SimpleAdd( 365,  749, 870, 90, 1f,  0, 0, 1168, 1228, 870, 90 );
			++Ttl.SubIDend;
			UI.RElem[Ttl.SubIDend].SimpleAdd( 365,  838, 870, 90, 1f,  0, 0, 1168, 1228, 870, 90 );
			UI.RElem[Ttl.SubIDend].FlipV = true;
			++Ttl.SubIDend;
			
			//Additional tutorial element
			if (Ttl.Phase == 1) {
				// Element Rid_0 + 2 starts on the first race name block of canvas 100 and RTinputs
				// steps it through the others; it exists only in phase 1, the only phase RTinputs
				// touches it.
				UI.RElem[Ttl.SubIDend].SimpleAdd( 600, 650, 400, 80, 1f,  0, 100, 0, 64, 400, 80 );
				++Ttl.SubIDend;
			}
			
			//Restart animation timer
			Ttl.AnimTimer = 0d;
		}
		//2
		if (Ttl.Phase == 2) text = "Your opponent's baseship is located at the very top of the screen. Both" +
								   " baseships will have a number of health points (HP), shown in the small panel" +
								   " to their right.\nTo win a duel, you'll have to reduce your opponent's HP to zero.";
		//3
		if (Ttl.Phase == 3) text = "Why does your opponent only have 50 HP? Early on in the game you'll face easier" +
								   " opponents. The most challenging opponents will eventually start off with more" +
								   " than 100 HP.";
		//4 to 5
		if (Ttl.Phase == 4 || Ttl.Phase == 5) {
			if (Ttl.Phase == 4) text = "The set of cards that you'll use during a duel is called a 'deck'. You can create" +
									   " your own, or the game can generate one for you. On the combat screen, you don't" +
									   " get to see the contents of this deck, but you'll be told how many cards are left" +
									   " in it (33). The same information from your opponent is available as well.";
			if (Ttl.Phase == 5) text = "At the start of a duel, you generally get to draw the top 7 cards of your deck." +
									   " These cards are available for playing, if you can afford their energy cost." +
									   " This set of cards is called a 'hand'. Your opponent can't see what's in your" +
									   " hand and neither can you see their hand, but you are told how many cards are" +
									   " in their hand.";
			
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD (SxDir), SyD (SyDir)
			// Only the x coordinate depends on the phase (1358 in phase 4, 1313 in phase 5); the y
			// of 708 is assigned unconditionally. Arrow 0 bobs around it pointing down at the
			// player's panel, arrow 1 bobs around y 58 pointing up at the opponent's.
			if (Ttl.Phase == 4) Ttl.ArrCrds[0] = 1358; if (Ttl.Phase == 5) Ttl.ArrCrds[0] = 1313; Ttl.ArrCrds[1] = 708; //sMx, sMy
			Ttl.ArrPointUp[0] = false;
			Ttl.ArrRnd[1] = true;
			Ttl.ArrDirs[2] = 0f; Ttl.ArrDirs[3] = -10f; //SxD, SyD
			if (Ttl.Phase == 4) Ttl.ArrCrds[2] = 1358f; if (Ttl.Phase == 5) Ttl.ArrCrds[2] = 1313f; Ttl.ArrCrds[3] = 58f; //sMx, sMy
			Ttl.ArrPointUp[1] = true;
		}
		//6
		if (Ttl.Phase == 6) {
			text = "Most cards have an energy cost, which you can see right away in your hand. Your baseship" +
				   " generates energy, but generally not enough for you to play more powerful cards.\nThe" +
				   " amount of energy you have available for each energy type is called your 'stock'. These" +
				   " panels show the available energy for you and your opponent.";
			// Seven markers at x 175 + i * 180 along the bottom of the hand, the same 180 stride a
			// full hand gets from RndPlrHand, on layer 20 above the board.
			for (i = 0; i < 7; ++i) UI.RElem[Ttl.SubIDend + i].SimpleAdd( 175 + i * 180, 959, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
			Ttl.SubIDend += 7;
			
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD (SxDir), SyD (SyDir)
			Ttl.ArrCrds[0] = 1406.0f; Ttl.ArrCrds[1] = 385.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = false;
			Ttl.ArrRnd[1] = true;
			Ttl.ArrDirs[2] = 0f; Ttl.ArrDirs[3] = -10f; //SxD, SyD
			Ttl.ArrCrds[2] = 1517.0f; Ttl.ArrCrds[3] = 380.0f; //sMx, sMy
			Ttl.ArrPointUp[1] = true;
		}
		//7
		if (Ttl.Phase == 7) {
			text = "Combat is turn-based, and there will be specific times (called phases) during which certain" +
				   " things happen or can be done.\nEvery turn starts with the upkeep phase, where your baseship" +
				   " generates 1 unit of energy. Many cards also have automatic abilities, which will be handled" +
				   " during this phase.";
			//Highlight player's energy stock
			for (i = 0; i < 1; ++i) UI.RElem[Ttl.SubIDend + i].SimpleAdd( 1423, 475, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
			Ttl.SubIDend += 1;
		}
		//8
		if (Ttl.Phase == 8) text = "The second phase is called the draw phase. Except during the very first turn of" +
								   " the player who goes first in a duel, the player whose turn it is will draw the" +
								   " top card of their deck, and add it to their hand, provided there are cards left" +
								   " in their deck and there's room left in their hand (maximum 8 cards).";
		//9 to 12
		if (Ttl.Phase == 9 || Ttl.Phase == 10 || Ttl.Phase == 11 || Ttl.Phase == 12) {
			if (Ttl.Phase == 9) text = "The third phase, or main phase, is when the active player is allowed to play cards." +
									   " Though your hand provides you with some info about the cards in it," +
									   " you'll have to "+vrs.ClickTap+" a card to bring up its card popup" +
									   " which contains detailed info.\nCards in your hand that you can afford will receive a white glow.";
			if (Ttl.Phase == 10) text = "The number of ships and structures you can have in play at once is limited," +
										" and they must be placed in specific locations.\nThe 5 slots closest to your" +
										" baseship can only contain structures. The 7 slots near the middle of the sceen" +
										" are reserved for ships. The same is true for your opponent.";
			if (Ttl.Phase == 11) text = "A number of cards in your opening hand have received a white glow, which shows" +
										" you which cards you can play with your current energy stock. Since you have" +
										" 1 Solar energy in stock, you can play any card that costs 1 Solar energy" +
										" or less. There are 2 cards in your hand that cost 4 energy. Since your" +
										" baseship generates 1 per turn, it would take a while before you can play" +
										" those.";
			if (Ttl.Phase == 12) text = "However, your baseship is not the main source of energy. In your hand you have" +
										" 2 energy structures : Solar Harvester and Solar Plant.\nEnergy structures" +
										" are important in any deck. When you start making your own decks, be sure to" +
										" have about 1 energy structure for every 2 other cards.";
			if (Ttl.Phase == 11) {
				//Highlight player's energy stock
				for (i = 0; i < 1; ++i) UI.RElem[Ttl.SubIDend + i].SimpleAdd( 1423, 475, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
				Ttl.SubIDend += 1;
			}
			if (Ttl.Phase == 12) {
				Ttl.ArrRnd[0] = true;
				Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
				Ttl.ArrCrds[0] = 772.0f; Ttl.ArrCrds[1] = 759.0f; //sMx, sMy
				Ttl.ArrPointUp[0] = false;
				Ttl.ArrRnd[1] = true;
				Ttl.ArrDirs[2] = 0f; Ttl.ArrDirs[3] = 10f; //SxD, SyD
				Ttl.ArrCrds[2] = 952.0f; Ttl.ArrCrds[3] = 759.0f; //sMx, sMy
				Ttl.ArrPointUp[1] = false;
			}
		}
		//13
		if (Ttl.Phase == 13) {
			text = "You also have enough energy to play the Vector ship, but let's have a closer look at the" +
				   " Solar Plant card first. "+vrs.ClickTapCap+" it to bring up its card popup.";
			
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
			// Arrow 0 is 60 wide, so x 952 centres it at 982, over the Solar Plant card spanning
			// 905–1055.
			Ttl.ArrCrds[0] = 952.0f; Ttl.ArrCrds[1] = 759.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = false;
			
			btns_DEF[2] = false;
			
			//Restrict MO to Solar Plant
			UI.IElem[2].Mx = 907; UI.IElem[2].My = 844; UI.IElem[2].Mw = 150; UI.IElem[2].Mh = 150;
			UI.IElem[2].HasMO = true;
			
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
		}
		//14 to 16
		if (Ttl.Phase == 14 || Ttl.Phase == 15 || Ttl.Phase == 16) {
			if (Ttl.Phase == 14) text = "On the card popup, you'll find this card's name and card type, as well as the card's" +
									   " abilities, of which the Solar Plant has two.\n\nNote : for the purpose of this" +
									   " tutorial, card popups will always appear in this location. On the actual combat" +
									   " screen, popup locations will be different.";
			if (Ttl.Phase == 15) text = "Both abilities are simple : they generate 1 solar energy, but the symbol in front" +
									   " of them determines what kind of ability each is.\nThe <iPen> icon tells you an" +
									   " ability is a 'played ability', which activates only once in the lifetime of a" +
									   " card : the moment the card enters play. Thus, when Solar Plant enters play, it" +
									   " will immediately generate 1 solar energy!";
			if (Ttl.Phase == 16) text = "The <iPau> icon tells you the ability is an 'automatic ability', these activate" +
									   " once every turn, during the upkeep phase. Since the upkeep phase comes before" +
									   " the main phase (which is where we currently are), if you were to play this card" +
									   " now, its <iPau> ability will not benefit you anymore this turn, but it will next" +
									   " turn.";
			
			//Show Solar Plant
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[201] );
			// The popup shows TtlCards[6] in tutorial mode, so the card is copied into entry 6
			// before RndPop is called.
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
		}
		//17 to 20
		if (Ttl.Phase == 17 || Ttl.Phase == 18 || Ttl.Phase == 19 || Ttl.Phase == 20) {
			if (Ttl.Phase == 17) text = "Now, let's look at the other energy structure, Solar Harvester. It has the same <iPau>" +
									   " (automatic) ability, but a different <iPen> (played) ability. On top of that, this" +
									   " card has a 3rd ability, called an 'activatable ability'. Such abilities can be" +
									   " triggered at your wish, anytime during your main phase, but often these abilities" +
									   " cost energy. In this case, it has no cost.";
			if (Ttl.Phase == 18) text = "The activatable ability of a card can't be used in the same turn the card came into" +
									   " play, so let's focus on the other two abilities for now. Since you haven't played" +
									   " any structures yet, you have room to play both energy structures. Both of these also" +
									   " have no cost, so the order in which you play them doesn't matter.";
			if (Ttl.Phase == 19) text = "However, if you were to play your Vector ship first, you'd be left with zero energy." +
									   " If you then play both structures, you'd gain 1 energy from the Solar Plant. What" +
								 	   " else can you play with one energy from your current hand? Nothing. Now if you don't" +
								 	   " play the Vector, and instead play the structures, you'll have 2 energy in stock.";
			if (Ttl.Phase == 20) text = "Even if you do want to play the Vector instead of the Nagato, it's still more" +
									   " interesting in this scenario to play your structures first, as having more energy" +
									   " in stock means having more options. So let's deploy the Solar Harvester. " +
									   vrs.ClickTapCap + " the 'deploy' button that has appeared under the card popup.";
			
			//Show Solar Harvester
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[200] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
			
			//Popup button
			if (Ttl.Phase == 20) {
				//Use the deploy button
				popbtn = 1;
				
				//Init pointer
				Ttl.ArrRnd[0] = true;
				Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
				// (1090, 650) puts the upward arrow under the popup button added near the end at
				// (988, 582), 264x58: 1090 + 30 = 1120 = 988 + 132, the button's centre.
				Ttl.ArrCrds[0] = 1090.0f; Ttl.ArrCrds[1] = 650.0f; //sMx, sMy
				Ttl.ArrPointUp[0] = true;
			}
		}
		//21
		if (Ttl.Phase == 21) {
			text = "Now you get to choose a location for this structure. Since you haven't played any structures" +
				   " yet, you can pick any of the 5 structure slots. For this particular card, positioning doesn't" +
				   " matter. Let's pick the second slot.";
			//Click zones for 5 slots
			for (i = 0; i < 5; ++i) UI.RElem[Ttl.SubIDend + i].SimpleAdd( 436 + i * 146, 668, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
			Ttl.SubIDend += 5;
			
			btns_DEF[2] = false;
			
			//Restrict to MO slots
			UI.IElem[2].Mx = 594; UI.IElem[2].My = 680; UI.IElem[2].Mw = 120; UI.IElem[2].Mh = 120;
			UI.IElem[2].HasMO = true;
			
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
			
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = -10f; //SxD, SyD
			Ttl.ArrCrds[0] = 624.0f; Ttl.ArrCrds[1] = 598.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = false;
		}
		//22
		if (Ttl.Phase == 22) {
			text = "As you can see, your base gained 10 HP as a result of the <iPen> ability of the structure." +
				   " At the start of each of your future turns, this structure will also generate 1 solar energy" +
				   " for you.\nNext, let's deploy the Solar Plant. " + vrs.ClickTapCap + " it to bring up the card" +
				   " popup.";
			
			// Canvas 104 gets the Harvester in structure slot 1; the element that shows it is
			// added further down from plyCrds.
			RndPlayCards();
			
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
			// The hand now has six cards: width 6 * 150 + 5 * 30 = 1050, Xoff 275, and Solar Plant
			// is index 3 at 275 + 540 = 815, centre 890; the 60-wide arrow at 862 centres at 892.
			Ttl.ArrCrds[0] = 862.0f; Ttl.ArrCrds[1] = 759.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = false;
			
			btns_DEF[2] = false;
			
			//Restrict to Solar Plant
			UI.IElem[2].Mx = 817; UI.IElem[2].My = 844; UI.IElem[2].Mw = 150; UI.IElem[2].Mh = 150;
			UI.IElem[2].HasMO = true;
			
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
			
			//Highlight player's base HP
			for (i = 0; i < 1; ++i) UI.RElem[Ttl.SubIDend + i].SimpleAdd( 1444, 778, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
			Ttl.SubIDend += 1;
			for (i = 0; i < 1; ++i) UI.RElem[Ttl.SubIDend + i].SimpleAdd( 1496, 778, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
			Ttl.SubIDend += 1;
		}
		//23
		if (Ttl.Phase == 23) {
			text = vrs.ClickTapCap + " the deploy button.";
			
			//Show Solar Plant
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[201] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
			
			//Use the deploy button
			popbtn = 1;
			
			//Init pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
			Ttl.ArrCrds[0] = 1090.0f; Ttl.ArrCrds[1] = 650.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = true;
		}
		//24
		if (Ttl.Phase == 24) {
			text = "For this card, positioning doesn't matter. Let's pick the 4th slot.";
			//Click zones for 5 slots
			for (i = 0; i < 5; ++i) {
				UI.RElem[Ttl.SubIDend + i].SimpleAdd( 436 + i * 146, 668, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
				//Already occupied
				if (i == 1) UI.RElem[Ttl.SubIDend + i].Render = false;
			}
			Ttl.SubIDend += 5;
			
			btns_DEF[2] = false;
			
			//Restrict to MO slots
			UI.IElem[2].Mx = 886; UI.IElem[2].My = 680; UI.IElem[2].Mw = 120; UI.IElem[2].Mh = 120;
			UI.IElem[2].HasMO = true;
			
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
			
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = -10f; //SxD, SyD
			Ttl.ArrCrds[0] = 916.0f; Ttl.ArrCrds[1] = 598.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = false;
		}
		//25
		if (Ttl.Phase == 25) {
			text = "Great! As you can see from your energy stock, you now have 2 solar energy available," +
				   " in turn this has made the Nagato and Chainguns cards playable. To win a duel, you'll" +
				   " have to bring your opponent's HP down to zero, and ships will help with that." +
				   " They also protect your base against attacks made by opposing ships.";
			
			// Draws the Solar Plant into structure slot 3.
			RndPlayCards();
			
			//Highlight player's energy stock
			for (i = 0; i < 1; ++i) UI.RElem[Ttl.SubIDend + i].SimpleAdd( 1423, 475, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
			Ttl.SubIDend += 1;
		}
		//26
		if (Ttl.Phase == 26) text = "Every turn has a combat phase, and during this phase all ships that are" +
								   " capable of attacking will either attack the ship in front of them or the opposing" +
								   " base. So if you want to keep an opposing ship from attacking your base, put a ship" +
								   " of your own in front of it.";
		//27 to 29
		if (Ttl.Phase == 27 || Ttl.Phase == 28 || Ttl.Phase == 29) {
			if (Ttl.Phase == 27) text = "Let's have a look at the Vector card, which is a fighter, a small and cheap ship." +
									   " In the top left corner of the card popup, there are two numbers, that you'll only" +
									   " see on ship cards, each preceded by a symbol. <iPat> is the ship's attack power," +
									   " which determines how much damage it does when it attacks. <iPdf> is the ship's" +
									   " defense, or its hitpoints. If this reaches zero, the ship is destroyed.";
			if (Ttl.Phase == 28) text = "The Vector has 3 abilities. The first ability this ship has is a 'passive ability'," +
									   " called <ital>Fast<ital>. Passive abilities are written in <ital>italics<ital>." +
									   " There's a <iPau> ability that lets the ship deal 1 damage straight to the opposing" +
									   " base every turn. There's also an activatable ability with a cost of zero (but which" +
									   " destroys the ship itself).";
			if (Ttl.Phase == 29) text = "Ships with the <ital>Fast<ital> passive can attack the turn they enter play." +
			   						   " Most ships don't have this ability and as such, will have to wait one turn before" +
			   						   " they can attack (but they can defend right away in either case).";
			
			//Show Vector
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[1] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
		}
		//30 to 31
		if (Ttl.Phase == 30 || Ttl.Phase == 31) {
			if (Ttl.Phase == 30) text = "Now, let's look at the Nagato, which is another fighter. With <iPat>5 <iPdf>16" +
									   " it's clearly stronger than the Vector, as such this card is also more expensive." +
									   " The Nagato has 3 abilities : passives <ital>Fast<ital> and <ital>Resist 1<ital>," +
									   " and an activatable ability that will boost this ship's attack by 1, for a cost of" +
									   " 4<iEhu>.";
			if (Ttl.Phase == 31) text = "The <ital>Resist 1<ital> passive gives a ship 1 damage resistance. So if this ship" +
									   " ends up being dealt 5 damage, its <iPdf> would only drop by 4 points. This also" +
									   " means that if this ship were to be dealt 1 damage, its <iPdf> wouldn't change at all.";
			
			//Show Nagato
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[2] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
		}
		//32
		if (Ttl.Phase == 32) text = "So which of these two ships should we play first? At the start of next turn," +
								   " our base and the 2 energy structures will generate a total of 3 <iEhu> for us." +
								   " We have 2 <iEhu> in stock now, so if we play the Nagato, we'll have 3 <iEhu>" +
								   " next turn, not enough for the Akata or Artillery Turret. But that's enough for" +
								   " the Vector or Chainguns.";
		//33
		if (Ttl.Phase == 33) {
			text = "Let's look at the Akata. It does more damage than the Vector, and less than the Nagato," +
				   " but has <iPdf>30! When this ship enters play it will repair all your other ships for up" +
				   " to 4 HP. On top of that, it has an activatable ability that repairs a single ship for 5" +
				   " HP, and it costs only 1<iEhu>. The <iPen> ability will become more powerful the more ships" +
				   " it affects, so perhaps we shouldn't play this one too soon.";
			
			//Show Akata
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[3] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
		}
		//34
		if (Ttl.Phase == 34) {
			text = "The Artillery Turret is structure with an activatable ability that allows it to deal 4" +
				   " damage to any ship, for no cost. This seems like a good deal, but it will take up a slot" +
				   " where an energy structure could go. Early in a duel, it's often better to focus on deploying" +
				   " energy structures. You can always remove structures later on if you want to add offensive options.";
			
			//Show Artillery Turret
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[206] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
		}
		//35 to 36
		if (Ttl.Phase == 35 || Ttl.Phase == 36) {
			if (Ttl.Phase == 35) text = "Finally, let's bring up the card popup for the Chainguns, which is the 3rd" +
									   " type of card in Hidden Dimensions, next to structures and ships : this card is" +
									   " an action. While ships and structures enter play, actions do not. Actions provide" +
									   " an instant effect. As with structures and ships, actions can only be played" +
									   " during your main phase.";
			if (Ttl.Phase == 36) text = "The Chainguns card has one ability, allowing it to permanently boost the attack" +
									   " of a single ship by 4. Even though we have enough energy to play this card," +
									   " we don't have any ships in play, so this action has no use currently. And when" +
									   " we do play a ship, we no longer have the energy to pay for this card.";
			
			//Show Chainguns
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[304] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
		}
		//37
		if (Ttl.Phase == 37) {
			text = "Playing the Nagato first seems like the best option. It's a more offensive route for this and next" +
				   " turn, which can pay off early in a duel, especially if you go first. Let's not forget that thanks" +
				   " to its <ital>Fast<ital> ability, the Nagato will be able to deal 5 damage to the opposing base this" +
				   " turn. " + vrs.ClickTapCap + " the Nagato card in your hand.";
			
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
			// Five-card hand: width 870, Xoff 365, the Nagato at index 1 is at 545 with centre
			// 620; the arrow at 592 centres at 622. The input area below starts at 547.
			Ttl.ArrCrds[0] = 592; Ttl.ArrCrds[1] = 759; //sMx, sMy
			Ttl.ArrPointUp[0] = false;
			
			btns_DEF[2] = false;
			
			//Restrict to Nagato
			UI.IElem[2].Mx = 547; UI.IElem[2].My = 844; UI.IElem[2].Mw = 150; UI.IElem[2].Mh = 150;
			UI.IElem[2].HasMO = true;
			
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
		}
		//38
		if (Ttl.Phase == 38) {
			text = "Now " + vrs.ClickTap + " the 'launch' button under the card popup.";
			
			//Show Nagato
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[2] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
			
			//Use the launch button
			popbtn = 0;
			
			//Init pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
			Ttl.ArrCrds[0] = 1090.0f; Ttl.ArrCrds[1] = 650.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = true;
		}
		//39
		if (Ttl.Phase == 39) {
			text = "Since no ships have been played yet, all 7 slots are available. Your opponent doesn't have any ships" +
				   " either, so you don't have to decide whether to let this ship attack an opposing ship or the base." +
				   " Thus, the position doesn't matter at this point, but let's pick the last slot.";
			
			//Click zones for 7 slots
			for (i = 0; i < 7; ++i) UI.RElem[Ttl.SubIDend + i].SimpleAdd( 290 + i * 146, 470, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
			Ttl.SubIDend += 7;
			
			btns_DEF[2] = false;
			
			//Restrict to MO slots
			UI.IElem[2].Mx = 1178; UI.IElem[2].My = 482; UI.IElem[2].Mw = 120; UI.IElem[2].Mh = 120;
			UI.IElem[2].HasMO = true;
			
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
			
			Ttl.ArrRnd[0] = true;
			// Arrow at 1208 centres at 1238 over the last ship zone (1166–1310) and sits at its
			// bottom edge pointing up.
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
			Ttl.ArrCrds[0] = 1208.0f; Ttl.ArrCrds[1] = 608.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = true;
		}
		//40
		if (Ttl.Phase == 40) {
			text = "Great! The Nagato is in play, ready to defend your base, or attack your opponent. We're out" +
				   " of energy, so there's nothing left for us to do this turn. " + vrs.ClickTapCap + " the" +
				   " 'end turn' button.";
			
			// TtlCards[2] backs board slot 7 (7 - 5), so it is filled before RndPlayCards draws
			// that slot. Stats pass through Msc.RndEncr here and are read back with Msc.RndDecr
			// when drawn.
			Ttl.TtlCards[2].CopyFromCard( vrs.CardData[2] );
			Ttl.TtlCards[2].CurrAtt = Msc.RndEncr(5);
			Ttl.TtlCards[2].CurrDef = Msc.RndEncr(16); Ttl.TtlCards[2].MaxDef = Msc.RndEncr(16);
			RndPlayCards();
			
			//Highlight player's energy stock
			for (i = 0; i < 1; ++i) UI.RElem[Ttl.SubIDend + i].SimpleAdd( 1423, 475, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
			Ttl.SubIDend += 1;
			//Render end turn button
			EndTurnBtn = true;
			
			//Arrow pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = -10f; //SxD, SyD
			// Arrow over the end turn button that is added further down at (28, 748, 264, 58) when
			// EndTurnBtn is set.
			Ttl.ArrCrds[0] = 130.0f; Ttl.ArrCrds[1] = 666.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = false;
		}
		//41
		if (Ttl.Phase == 41) text = "The 'end turn' button doesn't instantly start your opponent's turn. There are two" +
								  " more phases in your turn : the discard and combat phases. If you have 8 cards" +
								  " in your hand when you end the turn, the discard phase will give you the option to keep" +
								  " them or discard one. Since your hand can't have more than 8 cards," +
								  " you won't be able to draw a new card next turn unless you first discard one.";
		//42
		if (Ttl.Phase == 42) text = "If you have less than 8 cards, the discard phase never happens," +
								  " and the game will go straight to the 5th and last phase, the combat phase. During the" +
								  " combat phase, all your ships that are capable of attacking will do so, one by one." +
								  " Since there's no ship in front of your Nagato, it will attack the opposing base.";
		//43
		if (Ttl.Phase == 43) {
			text = "And with that, your turn has ended, and it's now your opponents turn. Their turn will go" +
				   " through the same phases yours did, starting with the upkeep phase.\nYour opponent's" +
				   " base belongs to the <iRmt> Mith'ri'aeil, a race of blob-like creatures, and as you can" +
				   " see in their energy stock, one <iEmt> has been generated.";
			
			//Highlight opponent's energy stock
			for (i = 0; i < 1; ++i) {
				UI.RElem[Ttl.SubIDend + i].SimpleAdd( 1534, 184, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
			}
			Ttl.SubIDend += 1;
		}
		//44
		if (Ttl.Phase == 44) {
			text = "Next comes the draw phase. Unlike you, who went first this duel, your opponent will" +
				   " draw a card. The number of cards in their hand has gone up by one, and the number of" +
				   " cards left in their deck down by one.";
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = -10f; //SxD, SyD
			Ttl.ArrCrds[0] = 1335.0f; Ttl.ArrCrds[1] = 58.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = true;
		}
		//45
		if (Ttl.Phase == 45) {
			text = "Your opponent has started their main phase. Let's see what they play.";
			
			RndPlayCards();
		}
		//46
		if (Ttl.Phase == 46) {
			text = "Your opponent is off to a good start. They have played 3 energy structures, of which two" +
				   " generated some energy right away. This brings your opponent's energy stock up to 3." +
				   " On top of that, at the start of their next turn, these 3 structures combined with their" +
				   " base will generate 4 energy. That's more than what we'll get. Somehow our base HP has been" +
				   " lowered as well.";
			
			//Highlight player's base HP
			for (i = 0; i < 1; ++i) UI.RElem[Ttl.SubIDend + i].SimpleAdd( 1444, 778, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
			Ttl.SubIDend += 1;
			for (i = 0; i < 1; ++i) UI.RElem[Ttl.SubIDend + i].SimpleAdd( 1496, 778, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
			Ttl.SubIDend += 1;
		}
		//47
		if (Ttl.Phase == 47) {
			text = "Let's pause things so we can have a better look at what the opponent played. The Morpholith" +
				   " is basically the <iRmt> equivalent of your Solar Plant. It generates 1 energy when it" +
				   " enters play, and one energy at the start of every turn. Your opponent played two of these," +
				   " which explains the two energy they received.";
			
			//Show Morpholith
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[2201] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
		}
		//48
		if (Ttl.Phase == 48) {
			text = "The <iPen> ability of Entropic Monolith explains why our base HP went down. Whereas our Solar" +
				   " Harvester increased our own base HP by 10, the opponent's structure lowers the base HP of their" +
				   " opponent, which is you. Similar to Solar Harvester, this structure also generates energy and has" +
				   " an activatable ability.";
			
			//Show Entropic Monolith
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[2200] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
		}
		//49
		if (Ttl.Phase == 49) {
			text = "It appears your opponent has decided to use all of their energy to play a single ship, an" +
				   " Adaptomorph. It has <iPat>5 <iPdf>14 and has been placed in front of your Nagato. At first" +
				   " sight, your ship has better stats, and let's not forget the <ital>Resist 1<ital> passive on" +
				   " the Nagato!";
			
			// TtlCards[5] backs opponent slot 15 (15 - 10), the ship facing the Nagato.
			Ttl.TtlCards[5].CopyFromCard( vrs.CardData[2004] );
			Ttl.TtlCards[5].CurrAtt = Msc.RndEncr(5);
			Ttl.TtlCards[5].CurrDef = Msc.RndEncr(14);
			Ttl.TtlCards[5].MaxDef = Msc.RndEncr(14);
			RndPlayCards();
		}
		//50
		if (Ttl.Phase == 50) {
			text = "Let's have a closer look at this ship. It has an <iPau> ability that will give it 1<iPat> and" +
				   " 1<iPdf> every turn, if it's blocked. This changes things a bit. This means that in your" +
				   " opponent's next turn, thanks to your Nagato blocking it, this ship will grow stronger.\nHowever" +
				   " before that happens, during your turn, your Nagato will deal 5 damage to it.";
			
			//Show Adaptomorph
			Ttl.TtlCards[6].CopyFromCard( Ttl.TtlCards[5] );
			// Copies the board card rather than CardData, so the popup shows the stats set in
			// phase 49.
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
		}
		//51
		if (Ttl.Phase == 51) {
			text = "Your opponent won't have a discard phase as they don't have 8 cards in their hand." +
				   "\nThe combat phase will not result in any attacks since the Adaptomorph was brought into play" +
				   " this turn and doesn't have the <ital>Fast<ital> passive.";
		}
		//52
		if (Ttl.Phase == 52) {
			text = "With their combat phase over, it's now your turn again. Your base and energy structures have generated" +
					" a total of 3 energy during your upkeep phase. Your Nagato has no automatic abilities, so it won't" +
					" do anything during this phase.";
			
			//Highlight player's energy stock
			for (i = 0; i < 1; ++i) UI.RElem[Ttl.SubIDend + i].SimpleAdd( 1423, 475, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
			Ttl.SubIDend += 1;
		}
		//53
		if (Ttl.Phase == 53) text = "During your draw phase, you received another energy structure, Flare Spire, which has a cost of one energy." +
								  "\nThe Vector and Chainguns cards, as well as this new structure are now all playable.";
		//54 to 56
		if (Ttl.Phase == 54 || Ttl.Phase == 55 || Ttl.Phase == 56) {
			if (Ttl.Phase == 54) text = "Let's bring up the card popup for the Flare Spire. It will increase base HP by 8 when" +
									   " it enters play. Just like your two other energy structures, it will generate 1" +
									   " <iEhu> each turn, but this structure also deals 1 damage to your opponent every" +
									   " turn. This may not seem like much, but over time this will add up.";
			if (Ttl.Phase == 55) text = "The two other cards we can play are Vector and Chainguns. With 3 energy, we can play" +
								 	   " two of our 3 playable cards this turn. Since we only have two energy structures," +
								 	   " and your opponent has 3, it's definitely a good idea to deploy the Flare Spire." +
								 	   " With this structure in play, we'll have access to 4 energy each turn.";
			if (Ttl.Phase == 56) text = vrs.ClickTapCap + " the 'deploy' button under the card popup.";
			
			//Show Flare Spire
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[203] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
			
			//Popup button
			if (Ttl.Phase == 56) {
				//Use the deploy button
				popbtn = 1;
				
				//Init pointer
				Ttl.ArrRnd[0] = true;
				Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
				Ttl.ArrCrds[0] = 1090.0f; Ttl.ArrCrds[1] = 650.0f; //sMx, sMy
				Ttl.ArrPointUp[0] = true;
			}
		}
		//57
		if (Ttl.Phase == 57) {
			text = "Let's choose the 3rd slot.";
			//Click zones for 5 slots
			for (i = 0; i < 5; ++i) {
				UI.RElem[Ttl.SubIDend + i].SimpleAdd( 436 + i * 146, 668, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
				//Occupied
				if (i == 1 || i == 3) UI.RElem[Ttl.SubIDend + i].Render = false;
			}
			Ttl.SubIDend += 5;
			
			btns_DEF[2] = false;
			
			//Restrict to MO slots
			UI.IElem[2].Mx = 740; UI.IElem[2].My = 680; UI.IElem[2].Mw = 120; UI.IElem[2].Mh = 120;
			UI.IElem[2].HasMO = true;
			
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
			
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = -10f; //SxD, SyD
			Ttl.ArrCrds[0] = 770.0f; Ttl.ArrCrds[1] = 598.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = false;
		}
		//58
		if (Ttl.Phase == 58) {
			text = "Our HP has gone up again, and our energy stock is at 2 now. Let's see if we can help out the" +
				   " Nagato in its battle against the Adaptomorph. Remember that your Nagato has an ability that" +
				   " allows it to boost its attack.";
			
			RndPlayCards();
		}
		//59
		if (Ttl.Phase == 59) {
			text = "Sadly, it costs 4 energy, which we don't have right now. We would have to wait until next" +
				   " turn before we can afford this, and this early in the duel, spending 4 energy to gain just" +
				   " 1 attack is not very efficient.";
			
			//Show Nagato
			Ttl.TtlCards[6].CopyFromCard( Ttl.TtlCards[2] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
		}
		//60 to 61
		if (Ttl.Phase == 60 || Ttl.Phase == 61) {
			if (Ttl.Phase == 60) text = "What about the Chainguns card? It grants 4 attack for a cost of 2<iEhu>, but unlike the" +
									   " activatable ability, which can be used once per turn, the Chainguns card is an" +
									   " action, which can only be used once.";
			if (Ttl.Phase == 61) text = "Note that the ability text for the Chainguns card uses the word 'target'." +
									   " This means that this card will require you to choose which ship should be" +
									   " affected by its ability. Actions often require no target at all and their" +
									   " effects will trigger the moment you play them. " + vrs.ClickTapCap + " the" +
									   " 'play' button under the popup.";
			
			//Show Chainguns
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[304] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
			
			//Popup button
			if (Ttl.Phase == 61) {
				//Use play button
				popbtn = 2;
				
				//Init pointer
				Ttl.ArrRnd[0] = true;
				Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
				Ttl.ArrCrds[0] = 1090.0f; Ttl.ArrCrds[1] = 650.0f; //sMx, sMy
				Ttl.ArrPointUp[0] = true;
			}
		}
		//62
		if (Ttl.Phase == 62) {
			text = "Note how the Nagato card in play received a border, but so did the Adaptomorph. The Chainguns" +
				   " card didn't specify that the target had to be allied or opposing, so it can affect any ship" +
				   " in play. Obviously you want the effect to apply to your ship, so " + vrs.ClickTap + " the" +
				   " Nagato.";
			
			//Highlight both valid targets
			UI.RElem[Ttl.SubIDend].SimpleAdd( 1166, 470, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
			// Both ships Chainguns can hit are framed, the Nagato at (1166, 470) and the
			// Adaptomorph facing it at (1166, 224), but only the Nagato's area takes input.
			UI.RElem[Ttl.SubIDend+1].SimpleAdd( 1166, 224, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
			Ttl.SubIDend += 2;
			
			btns_DEF[2] = false;
			
			//Restrict to MO slots
			UI.IElem[2].Mx = 1178; UI.IElem[2].My = 482; UI.IElem[2].Mw = 120; UI.IElem[2].Mh = 120;
			UI.IElem[2].HasMO = true;
			
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
			
			//Restore Nagato attack when stepping back
			if (Ttl.RndPhase == 63) {
				Ttl.TtlCards[2].CurrAtt = Msc.RndEncr(5);
				RndPlayCards();
			}
		}
		//63 to 64
		if (Ttl.Phase == 63 || Ttl.Phase == 64) {
			if (Ttl.Phase == 63) text = "Three things have happened : your Nagato has gained 4 attack, 2 energy has been removed" +
									   " from your stock (bringing it to 0), and the action you just played has been removed from" +
									   " your hand and ended up in your scrapyard.";
			if (Ttl.Phase == 64) text = "The scrapyard is where all used actions end up. Ships or structures that have been" +
									   " destroyed will go there as well. And if you ever discard a card from your hand, it" +
									   " will go to your scrapyard too. Except with the aid of a very small number of abilities," +
									   " cards that end up in scrap will stay there and can't be used anymore during this duel.";
			
			//Boost Nagato attack
			if (Ttl.Phase == 63) {
				// Phase 63 raises the Nagato's attack from 5 to 9 (Chainguns adds 4) and redraws;
				// phase 64 keeps the boosted value already stored.
				Ttl.TtlCards[2].CurrAtt = Msc.RndEncr(9);
				RndPlayCards();
			}
			
			//Init pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = -10f; //SxD, SyD
			Ttl.ArrCrds[0] = 1190.0f; Ttl.ArrCrds[1] = 627.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = false;
		}
		//65
		if (Ttl.Phase == 65) {
			text = "With no energy left, it's time to end this turn, so that your Nagato can put its boosted" +
				   " attack to use. Click the end turn button to start your combat phase.\nAs before, the" +
				   " discard phase will be skipped since your hand isn't full.";
			
			//Render end turn button
			EndTurnBtn = true;
			
			//Arrow pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = -10f; //SxD, SyD
			Ttl.ArrCrds[0] = 130.0f; Ttl.ArrCrds[1] = 666.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = false;
			
			//Restore opponent defense when stepping back
			if (Ttl.RndPhase == 66) {
				// Coming back from 66 restores the Adaptomorph's defence of 14 that phase 66
				// lowered.
				Ttl.TtlCards[5].CurrDef = Msc.RndEncr(14);
				RndPlayCards();
			}
		}
		//66
		if (Ttl.Phase == 66) {
			text = "Look at that! The Adaptomorph has lost a good chunk of its HP. We didn't get to damage the" +
				   " opposing base since your opponent decided to put a ship in front of your attacker, but" +
				   " weakening or taking out opposing ships is often just as important.";
			
			//Update opponent stats
			Ttl.TtlCards[5].CurrDef = Msc.RndEncr(5);
			if (RndPhase == 67) {
				Ttl.TtlCards[5].MaxDef = Msc.RndEncr(14);
				Ttl.TtlCards[5].CurrAtt = Msc.RndEncr(5);
			}
			RndPlayCards();
		}
		//67
		if (Ttl.Phase == 67) {
			text = "Your opponent has gained 4 energy from their 3 structures and base. As expected, the" +
				   " Adaptomorph gained 1 attack and 1 defense during the upkeep phase, but that's not going" +
				   " to help much against your Nagato.\nDuring the draw phase, your opponent also added another" +
				   " card to their hand.";
			
			// Upkeep growth: from 5 attack and 5 of 14 defence to 6 and 6 of 15.
			Ttl.TtlCards[5].CurrDef = Msc.RndEncr(6); Ttl.TtlCards[5].MaxDef = Msc.RndEncr(15);
			Ttl.TtlCards[5].CurrAtt = Msc.RndEncr(6);
			
			RndPlayCards();
			
			//Highlight opponent's energy stock and the Adaptomorph's stats
			UI.RElem[Ttl.SubIDend].SimpleAdd( 1534, 184, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
			Ttl.SubIDend += 1;
			// Marker at (1173, 225) sits on the stats of the opponent ship in slot 15 (element at
			// 1176, 221).
			UI.RElem[Ttl.SubIDend].SimpleAdd( 1173, 225, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
			Ttl.SubIDend += 1;
		}
		//68
		if (Ttl.Phase == 68) {
			text = "Two new ships have entered play, while you still only have one! At first sight, those Energy" +
				   " Leeches don't look too threatening at <iPat>2 <iPdf>10.";
			
			//Place two Energy Leeches
			for (i = 0; i < 2; ++i) {
				// TtlCards[3] and [4] back opponent slots 13 and 14.
				Ttl.TtlCards[3+i].CopyFromCard( vrs.CardData[2001] );
				Ttl.TtlCards[3+i].CurrAtt = Msc.RndEncr(2);
				Ttl.TtlCards[3+i].CurrDef = Msc.RndEncr(10);
				Ttl.TtlCards[3+i].MaxDef = Msc.RndEncr(10);
			}
			
			RndPlayCards();
		}
		//69 to 70
		if (Ttl.Phase == 69 || Ttl.Phase == 70) {
			if (Ttl.Phase == 69) text = "It shouldn't be surprising that these ships are not that innocent. First of all, when" +
									   " they remain unblocked, they'll start generating energy. So your opponent might end up" +
									   " with 6 additional energy next turn, and they still have 2 energy in stock. Who knows" +
									   " what they can play with so much energy.";
			if (Ttl.Phase == 70) text = "The Energy Leech also has a new kind of ability, preceded with the <iPar> icon. This type" +
									   " of ability is called an aura, and such abilities either have an effect that's always" +
									   " active, or an effect that triggers in reponse to something else. In this case, if this" +
									   " ship is allowed to damage your base during its attack phase, it will remove some of your" +
									   " energy.";
			
			//Show Energy Leech
			Ttl.TtlCards[6].CopyFromCard( Ttl.TtlCards[3] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
			
			//Restore Nagato defense when stepping back
			if (Ttl.RndPhase == 71) {
				Ttl.TtlCards[2].CurrDef = Msc.RndEncr(16);
				RndPlayCards();
			}
		}
		//71
		if (Ttl.Phase == 71) {
			text = "It looks like your opponent is done playing cards, so their combat phase will start. The" +
				   " two Energy Leeches don't have <ital>Fast<ital>, so they won't attack just yet. Even if" +
				   " they did, you don't have any energy left for them to drain. The Adaptomorph deals 6 damage," +
				   " but your Nagato only takes 5, thanks to its <ital>Resist 1<ital> ability.";
			
			//Nagato takes 5 damage
			Ttl.TtlCards[2].CurrDef = Msc.RndEncr(11);
			RndPlayCards();
		}
		//72
		if (Ttl.Phase == 72) {
			text = "Your turn again! Your structures and base generate 4 energy for you, and the Flare Spire" +
				   " deals 1 damage to the opposing base. You have also drawn a new card, Power Plant, which" +
				   " is an energy structure.";
		}
		//73
		if (Ttl.Phase == 73) {
			text = "Everything in your hand is now playable. The new structure has no cost, and you still have" +
				   " two open structure slots, so let's play that one right away. Its activatable ability will be" +
				   " explained later, as activatable abilities of cards can't be used in the turn that card entered" +
				   " play.\n" + vrs.ClickTapCap + " the 'deploy' button.";
			
			//Show Power Plant
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[202] );
			// The staged copy's ability string is replaced and reprocessed before the popup opens;
			// phases 100–101 and 134 repeat the same two calls for this card.
			Ttl.TtlCards[6].CardAbilString( "iP01vm1C", 0 );
			Ttl.TtlCards[6].ProcAbilString();
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
			
			//Use the deploy button
			popbtn = 1;
			
			//Init pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
			Ttl.ArrCrds[0] = 1090.0f; Ttl.ArrCrds[1] = 650.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = true;
		}
		//74
		if (Ttl.Phase == 74) {
			text = "Let's choose the first slot.";
			//Click zones for 2 slots
			UI.RElem[Ttl.SubIDend].SimpleAdd( 436, 668, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
			// Only the two free structure slots get zones: slot 0 at 436 and slot 4 at 436 + 4 *
			// 146 = 1020.
			UI.RElem[Ttl.SubIDend+1].SimpleAdd( 1020, 668, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
			Ttl.SubIDend += 2;
			
			btns_DEF[2] = false;
			
			//Restrict to MO slots
			UI.IElem[2].Mx = 448; UI.IElem[2].My = 680; UI.IElem[2].Mw = 120; UI.IElem[2].Mh = 120;
			UI.IElem[2].HasMO = true;
			
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
			
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = -10f; //SxD, SyD
			Ttl.ArrCrds[0] = 478.0f; Ttl.ArrCrds[1] = 598.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = false;
		}
		//75
		if (Ttl.Phase == 75) {
			text = "From next turn onwards, you'll receive 5 energy each turn. We are now facing 2 ships that we" +
				   " should really try to block. We have 2 ships ourselves, but not enough energy to play both," +
				   " so which one should we pick? The Akata can repair allies, while the Vector attacks the turn" +
				   " it enters play.";
			
			RndPlayCards();
		}
		//76
		if (Ttl.Phase == 76) {
			text = "If you play the Akata first, thanks to its <iPen> ability, you'll repair the damage that" +
				   " your Nagato received. However, if you look at the HP left on the Adaptomorph, it's clear" +
				   " that ship isn't going to be around anymore to damage your Nagato even further.";
		}
		//77
		if (Ttl.Phase == 77) {
			text = "If you play the Vector first, you'll do damage to one of the Energy Leeches right away." +
				   " The next turn, the ship that blocks your Vector will attack it. So if you wait one more" +
				   " turn with the Akata, its <iPen> ability will repair both your other ships.\n" + vrs.ClickTapCap +
				   " the 'launch' button.";
			
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[1] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
			
			//Use the launch button
			popbtn = 0;
			
			//Init pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
			Ttl.ArrCrds[0] = 1090.0f; Ttl.ArrCrds[1] = 650.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = true;
		}
		//78
		if (Ttl.Phase == 78) {
			text = "Play the Vector in the 5th slot.";
			//Click zones for 7 slots
			for (i = 0; i < 7; ++i) {
				// Zone 6 holds the Nagato and is hidden; the target is zone 4 at 290 + 4 * 146 =
				// 874, which is board slot 5.
				UI.RElem[Ttl.SubIDend + i].SimpleAdd( 290 + i * 146, 470, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
				//Occupied
				if (i == 6) UI.RElem[Ttl.SubIDend + i].Render = false;
			}
			Ttl.SubIDend += 7;
			
			btns_DEF[2] = false;
			
			//Restrict to MO slots
			UI.IElem[2].Mx = 886; UI.IElem[2].My = 482; UI.IElem[2].Mw = 120; UI.IElem[2].Mh = 120;
			UI.IElem[2].HasMO = true;
			
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
			
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
			Ttl.ArrCrds[0] = 916.0f; Ttl.ArrCrds[1] = 608.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = true;
		}
		//79
		if (Ttl.Phase == 79) {
			text = "We can't do anything else with the remaining energy, so let's end the turn.";
			
			//Place the Vector
			Ttl.TtlCards[0].CopyFromCard( vrs.CardData[1] );
			Ttl.TtlCards[0].CurrAtt = Msc.RndEncr(3);
			Ttl.TtlCards[0].CurrDef = Msc.RndEncr(12);
			Ttl.TtlCards[0].MaxDef = Msc.RndEncr(12);
			// Coming back from 80 undoes the 3 damage phase 80 dealt to the leech in slot 13.
			if (Ttl.RndPhase == 80) Ttl.TtlCards[3].CurrDef = Msc.RndEncr(10);
			RndPlayCards();
			
			//Render end turn button
			EndTurnBtn = true;
			
			//Arrow pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = -10f; //SxD, SyD
			Ttl.ArrCrds[0] = 130.0f; Ttl.ArrCrds[1] = 666.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = false;
		}
		//80
		if (Ttl.Phase == 80) {
			text = "Again, the discard phase will be skipped, and we'll go straight to the combat phase." +
				   " Ships attack one by one, from left to right, so the Vector will attack its blocker" +
				   " first and deal 3 damage to it.";
			
			//Lower opponent defense
			Ttl.TtlCards[3].CurrDef = Msc.RndEncr(7);
			RndPlayCards();
		}
		//81
		if (Ttl.Phase == 81) {
			text = "Then the Nagato will deal 9 damage to the Adaptomorph, which is destroyed and moved to" +
				   " your opponent's scrapyard.";
			RndPlayCards();
		}
		//82
		if (Ttl.Phase == 82) {
			text = "Your opponent now gains 1 energy from their base, 3 from their structures, and 1 from the" +
				   " single Energy Leech that's unblocked. Since your opponent still had 2 energy in stock from" +
				   " its previous turn, it now has a total of 7 energy. Your opponent also draws a card.";
			
			if (Ttl.RndPhase == 83) {
				// Coming back from 83, TtlCards[5] is set back to the Adaptomorph and cell 15
				// redrawn, so earlier phases that show slot 15 without drawing it display the
				// Adaptomorph instead of the Devourer.
				Ttl.TtlCards[5].CopyFromCard( vrs.CardData[2004] );
				Ttl.TtlCards[5].CurrAtt = Msc.RndEncr(6);
				Ttl.TtlCards[5].CurrDef = Msc.RndEncr(6); Ttl.TtlCards[5].MaxDef = Msc.RndEncr(15);
				RndPlayCards();
			}
		}
		//83
		if (Ttl.Phase == 83) {
			text = "Your opponent has played a <iPat>3 <iPdf>40 Devourer in front of your Nagato. 3 attack" +
				   " is not that much, but with 40 defense, it's clear that the opponent doesn't want the" +
				   " 9 attack of the Nagato to hit their base.";
			
			Ttl.TtlCards[5].CopyFromCard( vrs.CardData[2006] );
			Ttl.TtlCards[5].CurrAtt = Msc.RndEncr(3);
			Ttl.TtlCards[5].CurrDef = Msc.RndEncr(40); Ttl.TtlCards[5].MaxDef = Msc.RndEncr(40);
			RndPlayCards();
		}
		//84 to 85
		if (Ttl.Phase == 84 || Ttl.Phase == 85) {
			if (Ttl.Phase == 84) text = "However, this new card is not purely a defensive card. With its activatable ability," +
									   " it can deal 10 damage to one ship. And while the Devourer will lose 10 defense in" +
									   " the process, it has plenty of defense to use its ability several times.";
			if (Ttl.Phase == 85) text = "Also note how the cost of this card has two symbols : 3<iEmt> 1<iEar>." +
									   " This cards costs 4 energy, of which 3 energy must be of the <iEmt> kind," +
									   " and 1 can be of any kind, randomly chosen. Since the opponent only has" +
									   " <iEmt> energy, the entire cost of 4 energy has been taken from the <iEmt>" +
									   " stock.";
			
			//Show Devourer
			Ttl.TtlCards[6].CopyFromCard( Ttl.TtlCards[5] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
			
			//Restore Vector defense when stepping back
			if (Ttl.RndPhase == 86) {
				Ttl.TtlCards[0].CurrDef = Msc.RndEncr(12);
				RndPlayCards();
			}
		}
		//86
		if (Ttl.Phase == 86) {
			text = "During the combat phase, the first Energy Leech deals 2 damage to your Vector.";
			// The leech's 2 damage takes the Vector from 12 to 10.
			Ttl.TtlCards[0].CurrDef = Msc.RndEncr(10);
			RndPlayCards();
		}
		//87
		if (Ttl.Phase == 87) {
			text = "The second Energy Leech hits your base, dealing two damage, and you've also lost one energy" +
				   " as a result.\nThe Devourer can't attack just yet.";
		}
		//88
		if (Ttl.Phase == 88) {
			text = "Our turn again. 5 energy from our base and structures is added to our stock, bringing" +
				   " it to 7.\nTwo damage (from Vector and Flare Spire) is dealt to the opposing base," +
				   " bringing it down to 42 HP.\nWe have drawn a new card, the Hiraga - it sure is a BIG ship!";
		}
		//89 to 90
		if (Ttl.Phase == 89 || Ttl.Phase == 90) {
			if (Ttl.Phase == 89) text = "Sadly we can't afford the Hiraga just yet. If we don't play anything this" +
									   " turn, we might be able to launch it next turn. Let's bring up its" +
									   " card popup.";
			if (Ttl.Phase == 90) text = "The Hiraga is a battleship with two abilities. The <ital>Retaliate 4<ital>" +
									   " passive allows this ship to automatically deal 4 damage to any opposing" +
									   " ship that damages it. On top of that, this ship can also deal 3 damage" +
									   " once per turn to a target of your choosing, for only 1 energy. This is" +
									   " one of the more powerful ships you'll find in the Human card set.";
			
			//Show Hiraga
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[5] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
		}
		//91
		if (Ttl.Phase == 91) {
			text = "But let's look at the board first, because things aren't looking too good for our ships." +
				   " The Vector has 10 HP left, enough for the Devourer to take it out, and your opponent is" +
				   " going to take that opportunity.\nEven if you could repair the Vector, by launching Akata," +
				   " the combined damage of the Energy Leech in front of it and the Devourer will still destroy it.";
		}
		//92
		if (Ttl.Phase == 92) {
			text = "The Vector can't be saved unless we can somehow destroy that Energy Leech this turn." +
				   " It has 7 HP left, and during the combat phase, your Vector will deal 3 damage to it," +
				   " bringing it to 4 HP. The Artillery Turret card in your hand is capable of dealing 4" +
				   " damage to any ship target, but that ability is not available during the turn that" +
				   " structure enters play.";
		}
		//93
		if (Ttl.Phase == 93) {
			text = "There is another way for us to deal damage to the Energy Leech, but it's an expensive" +
				   " option. Look at the Solar Harvester structure. It has an activatable ability that will" +
				   " deal 4 damage to a target, but the structure itself will be destroyed in the process" +
				   " as well. Is it worth saving a small Vector at the cost of an energy structure?";
			
			//Show Solar Harvester
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[200] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
		}
		//94
		if (Ttl.Phase == 94) {
			text = "The Vector is not the only card in trouble. Our Nagato has 11 HP left. Should the Devourer" +
				   " deal 10 damage to it, the Nagato will lose 9 HP, bringing it to 2. In your opponent's next" +
				   " combat phase, that same Devourer will attack the Nagato again, destroying it. Since the" +
				   " Nagato is more dangerous than the Vector, it's more likely to be targeted by your opponent.";
		}
		//95 to 96
		if (Ttl.Phase == 95 || Ttl.Phase == 96) {
			if (Ttl.Phase == 95) text = "But unlike the Vector, the Nagato can still be saved. It's time for us to bring" +
									   " in the Akata.";
			if (Ttl.Phase == 96) text = "While this will take 4 energy away from our stock, possibly delaying us being" +
									   " able to launch the Hiraga, having the Akata in play means that by the time we" +
									   " do launch the Hiraga we still have some other ships on the field. A Hiraga is" +
									   " powerful, but it's still just a single ship. Launch the Akata.";
			
			//Show Akata
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[3] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
			
			//Popup button
			if (Ttl.Phase == 96) {
				//Use the launch button
				popbtn = 0;
				
				//Init pointer
				Ttl.ArrRnd[0] = true;
				Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
				Ttl.ArrCrds[0] = 1090.0f; Ttl.ArrCrds[1] = 650.0f; //sMx, sMy
				Ttl.ArrPointUp[0] = true;
			}
		}
		//97
		if (Ttl.Phase == 97) {
			text = "Let's put it in front of the other Energy Leech. With 30 defense, your new ship is a good" +
				   " blocker, and this way we don't have to worry about losing anymore energy to that Energy Leech.";
			//Click zones for 7 slots
			for (i = 0; i < 7; ++i) {
				// Zones 4 and 6 (Vector and Nagato) are hidden; the target is zone 5 at 1020,
				// board slot 6.
				UI.RElem[Ttl.SubIDend + i].SimpleAdd( 290 + i * 146, 470, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
				//Occupied
				if (i == 4 || i == 6) UI.RElem[Ttl.SubIDend + i].Render = false;
			}
			Ttl.SubIDend += 7;
			
			btns_DEF[2] = false;
			
			//Restrict to MO slots
			UI.IElem[2].Mx = 1032; UI.IElem[2].My = 482; UI.IElem[2].Mw = 120; UI.IElem[2].Mh = 120;
			UI.IElem[2].HasMO = true;
			
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
			
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
			Ttl.ArrCrds[0] = 1062.0f; Ttl.ArrCrds[1] = 608.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = true;
			
			//Undo the repairs when stepping back
			if (Ttl.RndPhase == 98) {
				// Coming back from 98 undoes the Akata's repairs: Vector 12 back to 10, Nagato 15
				// back to 11.
				Ttl.TtlCards[0].CurrDef = Msc.RndEncr(10);
				Ttl.TtlCards[2].CurrDef = Msc.RndEncr(11);
				RndPlayCards();
			}
		}
		//98
		if (Ttl.Phase == 98) {
			text = "Thanks to the <iPen> ability of the Akata, both your Vector and Nagato have been repaired." +
				   " While we know the Vector can't be saved anymore, the Nagato is facing a powerful ship" +
				   " and will need some help.";
			
			//Place the Akata, repair Vector and Nagato
			Ttl.TtlCards[1].CopyFromCard( vrs.CardData[3] );
			Ttl.TtlCards[1].CurrAtt = Msc.RndEncr(4);
			Ttl.TtlCards[1].CurrDef = Msc.RndEncr(30); Ttl.TtlCards[1].MaxDef = Msc.RndEncr(30);
			Ttl.TtlCards[0].CurrDef = Msc.RndEncr(12);
			Ttl.TtlCards[2].CurrDef = Msc.RndEncr(15);
			RndPlayCards();
			
			//Highlight the repaired ships' stats
			for (i = 0; i < 1; ++i) UI.RElem[Ttl.SubIDend + i].SimpleAdd( 881, 471, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
			Ttl.SubIDend += 1;
			for (i = 0; i < 1; ++i) UI.RElem[Ttl.SubIDend + i].SimpleAdd( 1173, 471, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
			Ttl.SubIDend += 1;
		}
		//99
		if (Ttl.Phase == 99) {
			text = "We now have 3 energy left. Next turn, we'll receive another 5 energy. Which brings us to 8," +
				   " not enough for the Hiraga. The turn after that, we'll get another 5 energy, and then we'll" +
				   " have enough to launch our battleship. However, what if we're lucky, and next turn we receive" +
				   " a structure that generates energy when it enters play?";
		}
		//100 to 101
		if (Ttl.Phase == 100 || Ttl.Phase == 101) {
			if (Ttl.Phase == 100) text = "Then we'd have 9 energy next turn. That's still not enough, but we do have a" +
									   " way of creating 1 additional energy per turn. If we do that now and next" +
									   " turn, we'll definitely have 10 energy in the main phase of our next turn," +
									   " without having to rely on chance. Let's bring up the card popup of the Power" +
									   " Plant to have a closer look at its activatable ability.";
			if (Ttl.Phase == 101) text = "There's no energy cost involved in activating this ability, but your base" +
									   " will 'lose' 2 HP - losing hp is similar to receiving damage, but HP loss" +
									   " will ignore any resistance your base has. We have plenty of HP left, so" +
									   " let's activate this card.";
			
			//Show Power Plant
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[202] );
			Ttl.TtlCards[6].CardAbilString( "iP01vm1C", 0 );
			Ttl.TtlCards[6].ProcAbilString();
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
			
			//Popup button
			if (Ttl.Phase == 101) {
				//Use the activate button
				popbtn = 3;
				
				//Init pointer
				Ttl.ArrRnd[0] = true;
				Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
				Ttl.ArrCrds[0] = 1090.0f; Ttl.ArrCrds[1] = 650.0f; //sMx, sMy
				Ttl.ArrPointUp[0] = true;
			}
		}
		//102
		if (Ttl.Phase == 102) {
			text = "We now have slightly less HP, but we did receive 1 energy, bringing us to 4." +
				   " Let's leave that in stock, and end the turn.";
			
			//Render end turn button
			EndTurnBtn = true;
			
			//Arrow pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = -10f; //SxD, SyD
			Ttl.ArrCrds[0] = 130.0f; Ttl.ArrCrds[1] = 666.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = false;
			
			//Restore Energy Leech defense when stepping back
			if (Ttl.RndPhase == 103) {
				Ttl.TtlCards[3].CurrDef = Msc.RndEncr(7);
				RndPlayCards();
			}
		}
		//103
		if (Ttl.Phase == 103) {
			text = "Your Vector deals 3 damage to its blocker.";
			
			//Energy Leech takes damage, Devourer defense restored when stepping back
			Ttl.TtlCards[3].CurrDef = Msc.RndEncr(4);
			if (Ttl.RndPhase == 104) {
				Ttl.TtlCards[5].CurrDef = Msc.RndEncr(40);
				RndPlayCards();
			}
			RndPlayCards();
		}
		//104
		if (Ttl.Phase == 104) {
			text = "The Akata entered play this turn, so it can't attack." +
				   "\nYour Nagato deals 9 damage to its blocker.";
			
			//Devourer takes damage
			Ttl.TtlCards[5].CurrDef = Msc.RndEncr(31);
			RndPlayCards();
		}
		//105
		if (Ttl.Phase == 105) {
			text = "Your opponent gains 4 energy, and now has 7 in stock. They have also drawn a new card.";
		}
		//106
		if (Ttl.Phase == 106) {
			text = "Your opponent plays another Entropic Monolith. As before, your base HP goes down by 4." +
				   " Note that this is not damage - both our current and maximum base HP values go down by" +
				   " 4. We go from 85/89 to 81/85.";
			
			//Restore Vector and Devourer defense when stepping back
			if (Ttl.RndPhase == 107) {
				Ttl.TtlCards[0].CurrDef = Msc.RndEncr(10);
				Ttl.TtlCards[5].CurrDef = Msc.RndEncr(31);
			}
			RndPlayCards();
		}
		//107
		if (Ttl.Phase == 107) {
			text = "Next, as expected, the Devourer realizes it can no longer take out the Nagato this" +
				   " turn since it has been repaired, so instead it deals 10 damage to the Vector and" +
				   " loses 10 defense itself in the process.\nThe ability has an activation cost of 1, so your" +
				   " opponent is now at 6 energy.";
			
			//Lower Vector def, Devourer def
			Ttl.TtlCards[0].CurrDef = Msc.RndEncr(2);
			// Vector 12 to 2, Devourer 31 to 21.
			Ttl.TtlCards[5].CurrDef = Msc.RndEncr(21);
			RndPlayCards();
		}
		//108
		if (Ttl.Phase == 108) {
			text = "During your opponent's combat phase, the first Energy Leech deals 2 damage to your" +
				   " Vector, which is destroyed.";
			
			//Restore Akata defense when stepping back
			if (Ttl.RndPhase == 109) Ttl.TtlCards[1].CurrDef = Msc.RndEncr(30);
			RndPlayCards();
		}
		//109
		if (Ttl.Phase == 109) {
			text = "The other Energy Leech deals 2 damage to your Akata.";
			
			//Akata takes damage, Nagato defense restored when stepping back
			Ttl.TtlCards[1].CurrDef = Msc.RndEncr(28);
			// Coming back from 110 restores the Nagato's 15 before that phase's 3 damage.
			if (Ttl.RndPhase == 110) Ttl.TtlCards[2].CurrDef = Msc.RndEncr(15);
			RndPlayCards();
		}
		//110
		if (Ttl.Phase == 110) {
			text = "Finally, the Devourer deals 3 to the Nagato, which resists one of the 3 damage points.";
			
			//Nagato takes damage
			Ttl.TtlCards[2].CurrDef = Msc.RndEncr(13);
			RndPlayCards();
		}
		//111
		if (Ttl.Phase == 111) {
			text = "Your turn! You gain 5 energy, bringing you to 9. The Flare Spire dealt 1 damage to the" +
				   " opposing base again. Sadly, we didn't draw an energy structure, so the Hiraga will have" +
				   " to wait one more turn unless we use the ability of the Power Plant again.";
		}
		//112
		if (Ttl.Phase == 112) {
			text = "But what did we draw? A Cruise Missile action which allows us to deal 12 damage to" +
				   " a ship of our choice.";
			
			//Show Cruise Missile
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[300] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
		}
		//113
		if (Ttl.Phase == 113) {
			text = "We can exact some revenge for that poor Vector. If we play the Cruise Missile and target" +
				   " the Devourer, it will have 9 defense left. Our Nagato will then take care of that ship" +
				   " in the combat phase of this turn!";
			
			//Highlight the Nagato's and the Devourer's stats
			for (i = 0; i < 1; ++i) UI.RElem[Ttl.SubIDend + i].SimpleAdd( 1173, 471, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
			Ttl.SubIDend += 1;
			for (i = 0; i < 1; ++i) UI.RElem[Ttl.SubIDend + i].SimpleAdd( 1173, 225, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
			Ttl.SubIDend += 1;
		}
		//114
		if (Ttl.Phase == 114) {
			text = "However, this will bring us down to 6 energy. Next turn, we'll gain another 5," +
				   " but let's not forget there is now an unblocked Energy Leech which will remove" +
				   " 1 energy from us since we have no way of blocking it. We could use the Cruise" +
				   " Missile on it, but that's not very efficient.";
			
			//Highlight player's energy stock
			for (i = 0; i < 1; ++i) UI.RElem[Ttl.SubIDend + i].SimpleAdd( 1423, 475, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
			Ttl.SubIDend += 1;
		}
		//115
		if (Ttl.Phase == 115) {
			text = "We could play the Hiraga now, and leave the Devourer alive for another turn, allowing" +
				   " it to deal 10 damage to a target of its choice, which includes our newly launched" +
				   " battleship. Or we could play a Cruise Missile and take care of the Devourer.";
		}
		//116
		if (Ttl.Phase == 116) {
			text = "While it means we delay playing the Hiraga by one turn, with the Devourer gone," +
				   " your opponent is very likely to block your Nagato again next turn due to its high" +
				   " attack strength. That's one less ship that will end up in front of your Hiraga." +
				   " You also make sure your Nagato stays around a bit longer.";
		}
		//117
		if (Ttl.Phase == 117) {
			text = "Either option is probably just as good long-term. Your opponent has a lot of energy," +
				   " but didn't play a ship last turn, so there's a good chance they're saving up for" +
				   " a big ship too. Let them put it in front of the Nagato. We'll play the Cruise" +
				   " Missile next. " + vrs.ClickTapCap + " the 'play' button below the card popup.";
			
			//Show Cruise Missile
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[300] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
			
			//Use play button
			popbtn = 2;
			
			//Init pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
			Ttl.ArrCrds[0] = 1090.0f; Ttl.ArrCrds[1] = 650.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = true;
		}
		//118
		if (Ttl.Phase == 118) {
			text = "Now target the Devourer. Note that all ships receive a glow, since they're" +
				   " technically all valid targets for this action.";
			//Click zones for 3+3 slots
			for (i = 0; i < 3; ++i) {
				// Three player zones at y 470 and three opponent zones at y 224 (IDs + 3 to + 5)
				// over the ship slots at 874, 1020 and 1166; the first player zone is hidden.
				UI.RElem[Ttl.SubIDend + i].SimpleAdd( 874 + i * 146, 470, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
				//Occupied
				if (i == 0) UI.RElem[Ttl.SubIDend + i].Render = false;
				UI.RElem[Ttl.SubIDend + i + 3].SimpleAdd( 874 + i * 146, 224, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
			}
			Ttl.SubIDend += 6;
			
			btns_DEF[2] = false;
			
			//Restrict to MO slots
			UI.IElem[2].Mx = 1178; UI.IElem[2].My = 236; UI.IElem[2].Mw = 120; UI.IElem[2].Mh = 120;
			UI.IElem[2].HasMO = true;
			
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
			
			//Restore Devourer defense when stepping back
			if (Ttl.RndPhase == 119) {
				// Coming back from 119 restores the Devourer's 21 defence; phase 119 sets 9 after
				// the 12-damage missile.
				Ttl.TtlCards[5].CurrDef = Msc.RndEncr(21);
				RndPlayCards();
			}
		}
		//119
		if (Ttl.Phase == 119) {
			text = "Fantastic. That'll teach them for destroying our Vector.";
			
			//Devourer takes damage
			Ttl.TtlCards[5].CurrDef = Msc.RndEncr(9);
			RndPlayCards();
		}
		//120
		if (Ttl.Phase == 120) {
			text = "Since we're saving up for the Hiraga, we're not going to play anything else this" +
				   " turn. Technically, we can safely spend one energy to use the repair ability on the" +
				   " Akata to patch up the Nagato, but since the Nagato is about to lose its blocker," +
				   " it's not in immediate danger anymore. So let's end the turn.";
			
			//Render end turn button
			EndTurnBtn = true;
			
			//Arrow pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = -10f; //SxD, SyD
			Ttl.ArrCrds[0] = 130.0f; Ttl.ArrCrds[1] = 666.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = false;
			
			//Restore Energy Leech defense when stepping back
			if (Ttl.RndPhase == 121) {
				Ttl.TtlCards[4].CurrDef = Msc.RndEncr(10);
				RndPlayCards();
			}
		}
		//121
		if (Ttl.Phase == 121) {
			text = "The Akata deals 4 damage to its blocker.";
			
			//Energy Leech takes damage
			Ttl.TtlCards[4].CurrDef = Msc.RndEncr(6);
			RndPlayCards();
		}
		//122
		if (Ttl.Phase == 122) {
			text = "And the Nagato destroys its blocker.";
			RndPlayCards();
		}
		//123
		if (Ttl.Phase == 123) {
			text = "Your opponent gains 6 energy (1 from the base, 4 from structures, 1 from the unblocked" +
				   " Energy Leech) and is now at 12. They have also drawn another card.";
			if (Ttl.RndPhase == 124) {
				// Coming back from 124 puts the Devourer (9 of 40) back into TtlCards[5], which
				// phase 124 replaces with card 2014.
				Ttl.TtlCards[5].CopyFromCard( vrs.CardData[2006] );
				Ttl.TtlCards[5].CurrAtt = Msc.RndEncr(3);
				Ttl.TtlCards[5].CurrDef = Msc.RndEncr(9); Ttl.TtlCards[5].MaxDef = Msc.RndEncr(40);
				RndPlayCards();
			}
		}
		//124
		if (Ttl.Phase == 124) {
			text = "Next, your opponent uses a big part of its energy stock to launch a rather" +
				   " powerful ship in front of your Nagato.";
			
			Ttl.TtlCards[5].CopyFromCard( vrs.CardData[2014] );
			Ttl.TtlCards[5].CurrAtt = Msc.RndEncr(8);
			Ttl.TtlCards[5].CurrDef = Msc.RndEncr(28); Ttl.TtlCards[5].MaxDef = Msc.RndEncr(28);
			RndPlayCards();
		}
		//125
		if (Ttl.Phase == 125) {
			text = "The Grasping Morph will lower both the attack and defense of its blocker by 1." +
				   " This new ship might be too much for the Nagato to deal with.";
			
			//Show Grasping Morph
			Ttl.TtlCards[6].CopyFromCard( Ttl.TtlCards[5] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
		}
		//126
		if (Ttl.Phase == 126) {
			text = "During your opponent's combat phase, the unblocked Energy Leech damages your"+
				   " base and drains 1 energy.";
			
			//Restore Akata defense when stepping back
			if (Ttl.RndPhase == 127) {
				// Coming back from 127 restores the Akata's 28.
				Ttl.TtlCards[1].CurrDef = Msc.RndEncr(28);
				RndPlayCards();
			}
		}
		//127
		if (Ttl.Phase == 127) {
			text = "The other Energy Leech attacks your Akata. The Grasping Morph entered play" +
				   " this turn, so it can't attack just yet.";
			
			//Akata takes damage
			Ttl.TtlCards[1].CurrDef = Msc.RndEncr(26);
			RndPlayCards();
		}
		//128
		if (Ttl.Phase == 128) {
			text = "Your turn. You gain 5 energy, and once again the Flare Spire structure deals 1 damage" +
				   " to your opponent. You have drawn another action, Sneak Attack.";
		}
		//129
		if (Ttl.Phase == 129) {
			text = "The Sneak Attack action allows a ship to attack the opposing base right away. This is" +
				   " useful in case you have a ship with a high attack that's being blocked, like your" +
				   " Nagato. The ship affected by this action will become <ital>immobilized<ital>" +
				   " for one turn, meaning that it can't participate in combat phases for one turn.";
			
			//Show Sneak Attack
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[308] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
		}
		//130
		if (Ttl.Phase == 130) {
			text = "But right now we're better off bringing another ship into play. Click the 'launch' button.";
			
			//Show Hiraga
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[5] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
			
			//Use the launch button
			popbtn = 0;
			
			//Init pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
			Ttl.ArrCrds[0] = 1090.0f; Ttl.ArrCrds[1] = 650.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = true;
		}
		//131 to 132
		if (Ttl.Phase == 131 || Ttl.Phase == 132) {
			if (Ttl.Phase == 131) text = "While it's tempting to put this ship in a location where it's not blocked, we are going" +
									   " to play the Hiraga in front of the unblocked Energy Leech. If you play the Hiraga" +
									   " so that it's unblocked, rest assured your opponent will try to block it in their next" +
									   " turn. However, the Energy Leech only has 4 HP left.";
			if (Ttl.Phase == 132) text = "Remember the <ital>Retaliate 4<ital> ability on the Hiraga. The Energy Leech" +
									   " will be dealt 4 damage when it attacks its blocker next turn, and thus it will be" +
									   " destroyed! Since your opponent's main phase has already ended at that point, they" +
									   " can't play a new blocker, leaving your Hiraga unblocked for your next turn.";
			//Click zones for 7 slots, 2 occupied
			for (i = 0; i < 7; ++i) {
				UI.RElem[Ttl.SubIDend + i].SimpleAdd( 290 + i * 146, 470, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
				//Occupied
				if (i == 5 || i == 6) UI.RElem[Ttl.SubIDend + i].Render = false;
			}
			Ttl.SubIDend += 7;
			
			//Highlight the Energy Leech's stats
			if (Ttl.Phase == 131) {
				UI.RElem[Ttl.SubIDend].SimpleAdd( 881, 225, 62, 49, 1f,  20, 100, 640, 0, 62, 49 );
				++Ttl.SubIDend;
			}
			
			if (Ttl.Phase == 132) {
				btns_DEF[2] = false;
				
				//Restrict to MO slots
				UI.IElem[2].Mx = 886; UI.IElem[2].My = 482; UI.IElem[2].Mw = 120; UI.IElem[2].Mh = 120;
				UI.IElem[2].HasMO = true;
				
				//Hide the third text button
				UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
				UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
				UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
				UI.IElem[2].HasGlow = false;
				
				Ttl.ArrRnd[0] = true;
				Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
				Ttl.ArrCrds[0] = 916; Ttl.ArrCrds[1] = 608; //sMx, sMy
				Ttl.ArrPointUp[0] = true;
				
				if (Ttl.RndPhase == 133) {
					// Coming back from 133, TtlCards[0] gets the Vector data it held before phase
					// 133 replaced it with the Hiraga, and slot 5 is redrawn.
					Ttl.TtlCards[0].CopyFromCard( vrs.CardData[1] );
					Ttl.TtlCards[0].CurrAtt = Msc.RndEncr(3);
					Ttl.TtlCards[0].CurrDef = Msc.RndEncr(2); Ttl.TtlCards[0].MaxDef = Msc.RndEncr(12);
					RndPlayCards();
				}
			}
		}
		//133
		if (Ttl.Phase == 133) {
			text = "The most powerful ship currently on the field is now under your command!\n" +
				   "Let's see if we can patch up the Nagato now that it's facing a strong opponent.";
			
			// The Hiraga reuses TtlCards[0] and slot 5, the position the destroyed Vector held.
			Ttl.TtlCards[0].CopyFromCard( vrs.CardData[5] );
			Ttl.TtlCards[0].CurrAtt = Msc.RndEncr(12);
			Ttl.TtlCards[0].CurrDef = Msc.RndEncr(34); Ttl.TtlCards[0].MaxDef = Msc.RndEncr(34);
			RndPlayCards();
		}
		//134 to 135
		if (Ttl.Phase == 134 || Ttl.Phase == 135) {
			if (Ttl.Phase == 134) text = "We have no energy left however, so let's generate some with the Power Plant first.";
			if (Ttl.Phase == 135) text = "Now activate the ability of the Akata.";
			
			//Show Power Plant or Akata
			if (Ttl.Phase == 134) {
				Ttl.TtlCards[6].CopyFromCard( vrs.CardData[202] );
				Ttl.TtlCards[6].CardAbilString( "iP01vm1C", 0 );
				Ttl.TtlCards[6].ProcAbilString();
			}
			if (Ttl.Phase == 135) {
				// Phase 135 copies the Akata from the board, so its popup shows the current
				// damaged defence.
				Ttl.TtlCards[6].CopyFromCard( Ttl.TtlCards[1] );
			}
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
			
			//Use the activate button
			popbtn = 3;
			
			//Init pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
			Ttl.ArrCrds[0] = 1090.0f; Ttl.ArrCrds[1] = 650.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = true;
		}
		//136
		if (Ttl.Phase == 136) {
			text = vrs.ClickTapCap + " the Nagato to repair it.";
			//Click zones for 3+3 slots
			for (i = 0; i < 3; ++i) {
				UI.RElem[Ttl.SubIDend + i].SimpleAdd( 874 + i * 146, 470, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
				//Occupied
				if (i == 1) UI.RElem[Ttl.SubIDend + i].Render = false;
				UI.RElem[Ttl.SubIDend + i + 3].SimpleAdd( 874 + i * 146, 224, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
			}
			Ttl.SubIDend += 6;
			
			btns_DEF[2] = false;
			
			//Restrict to MO slots
			UI.IElem[2].Mx = 1178; UI.IElem[2].My = 482; UI.IElem[2].Mw = 120; UI.IElem[2].Mh = 120;
			UI.IElem[2].HasMO = true;
			
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
			
			if (Ttl.RndPhase == 137) {
				Ttl.TtlCards[2].CurrDef = Msc.RndEncr(13);
				RndPlayCards();
			}
		}
		//137
		if (Ttl.Phase == 137) {
			text = "Great. Now end the turn.";
			
			//Repair Nagato, restore Energy Leech defense
			Ttl.TtlCards[2].CurrDef = Msc.RndEncr(15);
			Ttl.TtlCards[4].CurrDef = Msc.RndEncr(6);
			RndPlayCards();
			
			//Render end turn button
			EndTurnBtn = true;
			
			//Arrow pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = -10f; //SxD, SyD
			Ttl.ArrCrds[0] = 130.0f; Ttl.ArrCrds[1] = 666.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = false;
		}
		//138
		if (Ttl.Phase == 138) {
			text = "The Hiraga won't attack yet.\nYour Akata deals 4 damage to its blocker.";
			
			//Energy Leech takes damage, restore Grasping Morph defense
			Ttl.TtlCards[4].CurrDef = Msc.RndEncr(2);
			// Also restores the Grasping Morph's 28 before phase 139 lowers it, covering a step
			// back from 139.
			Ttl.TtlCards[5].CurrDef = Msc.RndEncr(28);
			RndPlayCards();
		}
		//139
		if (Ttl.Phase == 139) {
			text = "Your Nagato attacks its blocker.";
			
			//Grasping Morph takes damage, Nagato stats reset
			Ttl.TtlCards[5].CurrDef = Msc.RndEncr(19);
			// The Nagato's attack 9 and defence 15/15 are set here so a step back from 140 undoes
			// the Grasping Morph's drain.
			Ttl.TtlCards[2].CurrAtt = Msc.RndEncr(9);
			Ttl.TtlCards[2].CurrDef = Msc.RndEncr(15); Ttl.TtlCards[2].MaxDef = Msc.RndEncr(15);
			RndPlayCards();
		}
		//140
		if (Ttl.Phase == 140) {
			text = "Your opponent gains 5 energy (1 from base, 4 from structures) and is at 9. The Nagato" +
				   " is subjected to the <iPau> ability of the 'Grasping Morph' and loses attack and defense.";
			
			//Lower Nagato atk and def, reset Grasping Morph stats
			Ttl.TtlCards[2].CurrAtt = Msc.RndEncr(8);
			// Grasping Morph drain: the Nagato drops to 8 attack and 14/14.
			Ttl.TtlCards[2].CurrDef = Msc.RndEncr(14); Ttl.TtlCards[2].MaxDef = Msc.RndEncr(14);
			Ttl.TtlCards[5].CurrAtt = Msc.RndEncr(8);
			Ttl.TtlCards[5].CurrDef = Msc.RndEncr(19); Ttl.TtlCards[5].MaxDef = Msc.RndEncr(28);
			RndPlayCards();
		}
		//141
		if (Ttl.Phase == 141) {
			text = "Your opponent has played mutate on their 'Grasping Morph', changing the stats of that" +
				   " ship from <iPat>8 <iPdf>19/28 to <iPat>14 <iPdf>13/22. While the defense went down," +
				   " the attack went up significantly. They really don't like that Nagato. It's a good" +
				   " thing you repaired it last turn, else it wouldn't survive the upcoming combat phase.";
			
			//Update Grasping Morph, restore Hiraga defense
			Ttl.TtlCards[5].CurrAtt = Msc.RndEncr(14);
			// Mutate: 8 attack and 19/28 become 14 and 13/22; the Hiraga's 34 is reset for a step
			// back from 142.
			Ttl.TtlCards[5].CurrDef = Msc.RndEncr(13); Ttl.TtlCards[5].MaxDef = Msc.RndEncr(22);
			Ttl.TtlCards[0].CurrDef = Msc.RndEncr(34);
			RndPlayCards();
			
			//Show the played action
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[2304] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
		}
		//142
		if (Ttl.Phase == 142) {
			text = "Your opponent doesn't play any other cards and ends their turn.\nThe first Energy Leech" +
				   " attacks your Hiraga, dealing 2 damage to it, but it also receives 4 damage from the" +
				   " <ital>Retaliate 4<ital> passive, and is destroyed.";
			
			//Hiraga takes damage, restore Akata defense
			Ttl.TtlCards[0].CurrDef = Msc.RndEncr(32);
			Ttl.TtlCards[1].CurrDef = Msc.RndEncr(26);
			RndPlayCards();
		}
		//143
		if (Ttl.Phase == 143) {
			text = "The other Energy Leech attacks your Akata, dealing 2 damage to it.";
			
			//Akata takes damage, restore Nagato defense
			Ttl.TtlCards[1].CurrDef = Msc.RndEncr(24);
			Ttl.TtlCards[2].CurrDef = Msc.RndEncr(14);
			RndPlayCards();
		}
		//144
		if (Ttl.Phase == 144) {
			text = "Finally, the 'Grasping Morph' almost destroys your Nagato.";
			
			//Lower Nagato def
			Ttl.TtlCards[2].CurrDef = Msc.RndEncr(1);
			RndPlayCards();
		}
		//145
		if (Ttl.Phase == 145) {
			text = "It's your turn again. You gain 5 energy, the Flare Spire deals 1 damage to the" +
				   " opponent. You have drawn another Cruise Missile.";
		}
		//146
		if (Ttl.Phase == 146) {
			text = "Your Akata can repair the Nagato for 5 HP, but that won't save it. Can we destroy" +
				   " the 'Grasping Morph' instead? Yes : the Cruise Missile would deal 12 damage to it," +
				   " and the Hiraga can use its activatable ability to finish it off. However we'd be" +
				   " using one action and one activatable ability, and we'd still be left with a crippled ship.";
		}
		//147
		if (Ttl.Phase == 147) {
			text = "It might be better to keep the Cruise Missile in case there's a threat to our biggest" +
				   " ship. The activatable ability of the Hiraga is better used to destroy the ship in" +
				   " front of your Akata. In this case, the Nagato will be destroyed next turn, but not" +
				   " before it deals significant damage to your opponent.";
		}
		//148
		if (Ttl.Phase == 148) {
			text = "Play the 'Sneak Attack' action.";
			
			//Show Sneak Attack
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[308] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
			
			//Use play button
			popbtn = 2;
			
			//Init pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
			Ttl.ArrCrds[0] = 1090.0f; Ttl.ArrCrds[1] = 650.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = true;
		}
		//149
		if (Ttl.Phase == 149) {
			text = "And apply it to your Nagato.";
			//Click zones for 3 slots
			for (i = 0; i < 3; ++i) UI.RElem[Ttl.SubIDend + i].SimpleAdd( 874 + i * 146, 470, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
			Ttl.SubIDend += 3;
			
			btns_DEF[2] = false;
			
			//Restrict to MO slots
			UI.IElem[2].Mx = 1178; UI.IElem[2].My = 482; UI.IElem[2].Mw = 120; UI.IElem[2].Mh = 120;
			UI.IElem[2].HasMO = true;
			
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
			
			if (Ttl.RndPhase == 150) {
				RndPlayCards();
			}
		}
		//150
		if (Ttl.Phase == 150) {
			text = "Your opponent is now at 31/50, and we haven't even started our combat phase yet!";
			RndPlayCards();
		}
		//151
		if (Ttl.Phase == 151) {
			text = "Next, activate the ability on the Hiraga.";
			
			//Show Hiraga
			Ttl.TtlCards[6].CopyFromCard( Ttl.TtlCards[0] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
			
			//Use the activate button
			popbtn = 3;
			
			//Init pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
			Ttl.ArrCrds[0] = 1090.0f; Ttl.ArrCrds[1] = 650.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = true;
		}
		//152
		if (Ttl.Phase == 152) {
			text = "Target the Energy Leech.";
			//Click zones for 2+2 slots
			for (i = 1; i < 3; ++i) {
				UI.RElem[Ttl.SubIDend + i - 1].SimpleAdd( 874 + i * 146, 470, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
				UI.RElem[Ttl.SubIDend + i + 2].SimpleAdd( 874 + i * 146, 224, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
			}
			Ttl.SubIDend += 4;
			
			btns_DEF[2] = false;
			
			//Restrict to MO slots
			UI.IElem[2].Mx = 1032; UI.IElem[2].My = 236; UI.IElem[2].Mw = 120; UI.IElem[2].Mh = 120;
			// Target is the opponent ship at 874 + 146 = 1020, plus 12.
			UI.IElem[2].HasMO = true;
			
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
			
			//Redraw cards when stepping back
			if (Ttl.RndPhase == 153) {
				// Coming back from 153 the board and the scrapyard list for phase 152 are redrawn.
				RndPlayCards();
			}
		}
		//153
		if (Ttl.Phase == 153) {
			text = "With yet another opposing ship gone, you now have two unblocked ships. The Sneak Attack" +
				   " action that we played earlier will keep your Nagato from participating in the upcoming" +
				   " combat phase, but that ship has already played its role this duel. Let's end the turn" +
				   " and do some serious damage.";
			
			RndPlayCards();
			
			//Render end turn button
			EndTurnBtn = true;
			
			//Arrow pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = -10f; //SxD, SyD
			Ttl.ArrCrds[0] = 130.0f; Ttl.ArrCrds[1] = 666.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = false;
		}
		//154
		if (Ttl.Phase == 154) {
			text = "The Hiraga hits the opponent for 12 damage.";
		}
		//155
		if (Ttl.Phase == 155) {
			text = "Your Akata adds another 4 damage on top of that.";
			
			//Redraw cards when stepping back
			if (Ttl.RndPhase == 156) {
				RndPlayCards();
			}
		}
		//156
		if (Ttl.Phase == 156) {
			text = "Your opponent gains 5 energy again, and ends up at 12. The <iPau> ability of the" +
				   " 'Grasping Morph' removes the 1 remaining defense on your Nagato, destroying it.";
			
			//Restore the Energy Leech when stepping back
			if (Ttl.RndPhase == 157) {
				// Coming back from 157, slot 13 reverts from the Triax Node to the Energy Leech (4
				// of 10).
				Ttl.TtlCards[3].CopyFromCard( vrs.CardData[2001] );
				Ttl.TtlCards[3].CurrAtt = Msc.RndEncr(2);
				Ttl.TtlCards[3].CurrDef = Msc.RndEncr(4);
				Ttl.TtlCards[3].MaxDef = Msc.RndEncr(10);
			}
			RndPlayCards();
		}
		//157
		if (Ttl.Phase == 157) {
			text = "Your opponent doesn't look forward to suffering 12 damage from the Hiraga again, so" +
				   " they play a Triax Node in front of it. While it's not the most powerful ship, it" +
				   " has enough HP to stall your attack on their base for at least one turn.";
			
			//Place and show Triax Node
			Ttl.TtlCards[3].CopyFromCard( vrs.CardData[2019] );
			Ttl.TtlCards[3].CurrAtt = Msc.RndEncr(4);
			Ttl.TtlCards[3].CurrDef = Msc.RndEncr(16); Ttl.TtlCards[3].MaxDef = Msc.RndEncr(16);
			RndPlayCards();
			
			Ttl.TtlCards[6].CopyFromCard( Ttl.TtlCards[3] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
		}
		//158
		if (Ttl.Phase == 158) {
			text = "During their combat phase, the opponent's Grasping Morph hits your base for an impressive 14 damage.";
		}
		//159
		if (Ttl.Phase == 159) {
			text = "Your turn. You've gained 5 energy again, dealt one damage to the opponent, and you've" +
				   " drawn another Vector card. The Vector could be a cheap way of blocking the 14 damage" +
				   " of the Grasping Morph. If you combine the Vector its <ital>Fast<ital> ability with" +
				   " 12 damage from a Cruise Missile you can even destroy that ship!";
		}
		//160
		if (Ttl.Phase == 160) {
			text = "However, let's see if we can do something about the Triax Node. It has 16 HP. Not enough" +
				   " for your Hiraga to chew through in just one attack, even when it also uses its activatable" +
				   " ability. We could use a Cruise Missile, which combined with the 12 attack of the Hiraga" +
				   " surely would deal with it.";
		}
		//161
		if (Ttl.Phase == 161) {
			text = "There's another option. This is the kind of situation where it makes sense to sacrifice" +
				   " an energy structure. The Solar Harvester can deal 4 damage to a ship, but will be" +
				   " destroyed in the process. Let's do this.";
			
			//Show Solar Harvester
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[200] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
			
			//Use the activate button
			popbtn = 3;
			
			//Init pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
			Ttl.ArrCrds[0] = 1090.0f; Ttl.ArrCrds[1] = 650.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = true;
		}
		//162
		if (Ttl.Phase == 162) {
			text = "Now target the Triax Node.";
			//Click zones for 4 slots
			for (i = 0; i < 2; ++i) {
				UI.RElem[Ttl.SubIDend + i].SimpleAdd( 874 + i * 146, 470, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
				// Opponent zones use a 292 stride (874 and 1166), skipping the empty middle slot.
				UI.RElem[Ttl.SubIDend + i + 2].SimpleAdd( 874 + i * 292, 224, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
			}
			Ttl.SubIDend += 4;
			
			btns_DEF[2] = false;
			
			//Restrict to MO slots
			UI.IElem[2].Mx = 886; UI.IElem[2].My = 236; UI.IElem[2].Mw = 120; UI.IElem[2].Mh = 120;
			// Target is the Triax Node in the opponent's leftmost ship slot at 874.
			UI.IElem[2].HasMO = true;
			
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
			
			//Restore Triax Node defense when stepping back
			if (Ttl.RndPhase == 163) {
				Ttl.TtlCards[3].CurrDef = Msc.RndEncr(16);
				RndPlayCards();
			}
		}
		//163
		if (Ttl.Phase == 163) {
			text = "The Triax Node is at 12 HP, the Hiraga can deal with that.";
			
			//Lower opp def
			Ttl.TtlCards[3].CurrDef = Msc.RndEncr(12);
			RndPlayCards();
		}
		//164
		if (Ttl.Phase == 164) {
			text = "Let's instead use the Cruise Missile.";
			
			//Show Cruise Missile
			Ttl.TtlCards[6].CopyFromCard( vrs.CardData[300] );
			Pop.SrcType = Pop.SrcTutorial; Pop.SrcID = 6;
			Pop.RndPop( true );
			
			//Use play button
			popbtn = 2;
			
			//Init pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = 10f; //SxD, SyD
			Ttl.ArrCrds[0] = 1090.0f; Ttl.ArrCrds[1] = 650.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = true;
		}
		//165
		if (Ttl.Phase == 165) {
			text = "Target the Triax Node again.";
			//Click zones for 4 slots
			for (i = 0; i < 2; ++i) {
				UI.RElem[Ttl.SubIDend + i].SimpleAdd( 874 + i * 146, 470, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
				UI.RElem[Ttl.SubIDend + i + 2].SimpleAdd( 874 + i * 292, 224, 144, 144, 1f,  20, 100, 696, 266, 144, 144 );
			}
			Ttl.SubIDend += 4;
			
			btns_DEF[2] = false;
			
			//Restrict to MO slots
			UI.IElem[2].Mx = 886; UI.IElem[2].My = 236; UI.IElem[2].Mw = 120; UI.IElem[2].Mh = 120;
			UI.IElem[2].HasMO = true;
			
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
			
			//Restore Triax Node defense when stepping back
			if (Ttl.RndPhase == 166) {
				// Coming back from 166 restores the Node's 12 defence.
				Ttl.TtlCards[3].CurrDef = Msc.RndEncr(12);
				RndPlayCards();
			}
		}
		//166
		if (Ttl.Phase == 166) {
			text = "And it's gone, leaving your Hiraga unblocked. It's clear what needs to happen next." +
				   " Let's start the combat phase!";
			
			RndPlayCards();
			
			//Render end turn button
			EndTurnBtn = true;
			
			//Arrow pointer
			Ttl.ArrRnd[0] = true;
			Ttl.ArrDirs[0] = 0f; Ttl.ArrDirs[1] = -10f; //SxD, SyD
			Ttl.ArrCrds[0] = 130.0f; Ttl.ArrCrds[1] = 666.0f; //sMx, sMy
			Ttl.ArrPointUp[0] = false;
		}
		//167
		if (Ttl.Phase == 167) {
			text = "Your Hiraga deals 12 damage to the opposing base, putting it at 2.";
		}
		//168
		if (Ttl.Phase == 168) {
			text = "Your Akata is also unblocked, and while this is a support ship and not a combat ship," +
				   " it will deal the finishing blow. You've won!";
		}
		//Finally
		if (Ttl.Phase == 169) {
			text = "That concludes this short introduction. You can replay this tutorial from the help section" +
				   " (available from the main menu), where you can also find information on other aspects" +
				   " of Hidden Dimensions.";
			btns_DEF[2] = false;
			btns[2] = false;
		}
		
		//-Decide hand card layouts
		if (Ttl.Phase >= 5 && Ttl.Phase <= 21)
			Ttl.PlrHand = new int[]{ 1, 2, 3, 200, 201, 206, 304 };
		// Hand layouts by phase range, cards first and -1 padding after, as RndPlrHand requires.
		// Phases below 5 match no range, so PlrHand keeps its previous contents, and RTinputs
		// hides the hand there anyway. A new array equals the snapshot unless the range changed,
		// so RndPlrHand redraws only at range boundaries.
		if (Ttl.Phase >= 22 && Ttl.Phase <= 24)
			Ttl.PlrHand = new int[]{ 1, 2, 3, 201, 206, 304, -1 };
		if (Ttl.Phase >= 25 && Ttl.Phase <= 39)
			Ttl.PlrHand = new int[]{ 1, 2, 3, 206, 304, -1, -1 };
		if (Ttl.Phase >= 40 && Ttl.Phase <= 52)
			Ttl.PlrHand = new int[]{ 1, 3, 206, 304, -1, -1, -1 };
		if (Ttl.Phase >= 53 && Ttl.Phase <= 57)
			Ttl.PlrHand = new int[]{ 1, 3, 206, 304, 203, -1, -1 };
		if (Ttl.Phase >= 58 && Ttl.Phase <= 62)
			Ttl.PlrHand = new int[]{ 1, 3, 206, 304, -1, -1, -1 };
		if (Ttl.Phase >= 63 && Ttl.Phase <= 71)
			Ttl.PlrHand = new int[]{ 1, 3, 206, -1, -1, -1, -1 };
		if (Ttl.Phase >= 72 && Ttl.Phase <= 74)
			Ttl.PlrHand = new int[]{ 1, 3, 206, 202, -1, -1, -1 };
		if (Ttl.Phase >= 75 && Ttl.Phase <= 78)
			Ttl.PlrHand = new int[]{ 1, 3, 206, -1, -1, -1, -1 };
		if (Ttl.Phase >= 79 && Ttl.Phase <= 87)
			Ttl.PlrHand = new int[]{ 3, 206, -1, -1, -1, -1, -1 };
		if (Ttl.Phase >= 88 && Ttl.Phase <= 97)
			Ttl.PlrHand = new int[]{ 3, 206, 5, -1, -1, -1, -1 };
		if (Ttl.Phase >= 98 && Ttl.Phase <= 110)
			Ttl.PlrHand = new int[]{ 206, 5, -1, -1, -1, -1, -1 };
		if (Ttl.Phase >= 111 && Ttl.Phase <= 118)
			Ttl.PlrHand = new int[]{ 206, 5, 300, -1, -1, -1, -1 };
		if (Ttl.Phase >= 119 && Ttl.Phase <= 127)
			Ttl.PlrHand = new int[]{ 206, 5, -1, -1, -1, -1, -1 };
		if (Ttl.Phase >= 128 && Ttl.Phase <= 132)
			Ttl.PlrHand = new int[]{ 206, 5, 308, -1, -1, -1, -1 };
		if (Ttl.Phase >= 133 && Ttl.Phase <= 144)
			Ttl.PlrHand = new int[]{ 206, 308, -1, -1, -1, -1, -1 };
		if (Ttl.Phase >= 145 && Ttl.Phase <= 149)
			Ttl.PlrHand = new int[]{ 206, 308, 300, -1, -1, -1, -1 };
		if (Ttl.Phase >= 150 && Ttl.Phase <= 158)
			Ttl.PlrHand = new int[]{ 206, 300, -1, -1, -1, -1, -1 };
		if (Ttl.Phase >= 159 && Ttl.Phase <= 165)
			Ttl.PlrHand = new int[]{ 206, 300, 1, -1, -1, -1, -1 };
		if (Ttl.Phase >= 166 && Ttl.Phase <= 999)
			Ttl.PlrHand = new int[]{ 206, 1, -1, -1, -1, -1, -1 };
		//-Render the player's hand
		RndPlrHand();
		
		//-Decide counters
		//Energy
		if (Phase < 7) PlrEng = 0;
		// Energy stock by phase range; the ranges are disjoint, so one assignment applies per
		// phase, and from 166 on the last value holds up to 999.
		if (Phase >= 7 && Phase <= 24) PlrEng = 1;
		if (Phase >= 25 && Phase <= 39) PlrEng = 2;
		if (Phase >= 40 && Phase <= 51) PlrEng = 0;
		if (Phase >= 52 && Phase <= 57) PlrEng = 3;
		if (Phase >= 58 && Phase <= 62) PlrEng = 2;
		if (Phase >= 63 && Phase <= 71) PlrEng = 0;
		if (Phase >= 72 && Phase <= 78) PlrEng = 4;
		if (Phase >= 79 && Phase <= 86) PlrEng = 3;
		if (Phase >= 87 && Phase <= 87) PlrEng = 2;
		if (Phase >= 88 && Phase <= 97) PlrEng = 7;
		if (Phase >= 98 && Phase <= 101) PlrEng = 3;
		if (Phase >= 102 && Phase <= 110) PlrEng = 4;
		if (Phase >= 111 && Phase <= 118) PlrEng = 9;
		if (Phase >= 119 && Phase <= 125) PlrEng = 6;
		if (Phase >= 126 && Phase <= 127) PlrEng = 5;
		if (Phase >= 128 && Phase <= 132) PlrEng = 10;
		if (Phase >= 133 && Phase <= 134) PlrEng = 0;
		if (Phase >= 135 && Phase <= 136) PlrEng = 1;
		if (Phase >= 137 && Phase <= 144) PlrEng = 0;
		if (Phase >= 145 && Phase <= 149) PlrEng = 5;
		if (Phase >= 150 && Phase <= 152) PlrEng = 2;
		if (Phase >= 153 && Phase <= 158) PlrEng = 1;
		if (Phase >= 159 && Phase <= 165) PlrEng = 6;
		if (Phase >= 166 && Phase <= 999) PlrEng = 3;
		// Opponent energy follows the same pattern, 0 before phase 43.
		if (Phase < 43) OppEng = 0;
		if (Phase >= 43 && Phase <= 44) OppEng = 1;
		if (Phase >= 45 && Phase <= 48) OppEng = 3;
		if (Phase >= 49 && Phase <= 66) OppEng = 0;
		if (Phase >= 67 && Phase <= 67) OppEng = 4;
		if (Phase >= 68 && Phase <= 81) OppEng = 2;
		if (Phase >= 82 && Phase <= 82) OppEng = 7;
		if (Phase >= 83 && Phase <= 104) OppEng = 3;
		if (Phase >= 105 && Phase <= 106) OppEng = 7;
		if (Phase >= 107 && Phase <= 122) OppEng = 6;
		if (Phase >= 123 && Phase <= 123) OppEng = 12;
		if (Phase >= 124 && Phase <= 139) OppEng = 4;
		if (Phase >= 140 && Phase <= 140) OppEng = 9;
		if (Phase >= 141 && Phase <= 155) OppEng = 7;
		if (Phase >= 156 && Phase <= 156) OppEng = 12;
		if (Phase >= 157 && Phase <= 999) OppEng = 9;
		//Base HP
		if (Phase < 22) PlrCrrHP = 75;
		if (Phase < 22) PlrMaxHP = 75;
		// Base HP: current and maximum are set in separate ranges. The maximum stays 89 through
		// phase 105 while current HP drops to 87 and 85, then both fall by 4 at phase 106 (89 to
		// 85 and 85 to 81).
		if (Phase >= 22 && Phase <= 44) PlrCrrHP = 85;
		if (Phase >= 22 && Phase <= 44) PlrMaxHP = 85;
		if (Phase >= 45 && Phase <= 57) PlrCrrHP = 81;
		if (Phase >= 45 && Phase <= 57) PlrMaxHP = 81;
		if (Phase >= 58 && Phase <= 86) PlrCrrHP = 89;
		if (Phase >= 58 && Phase <= 105) PlrMaxHP = 89;
		if (Phase >= 106 && Phase <= 999) PlrMaxHP = 85;
		if (Phase >= 87 && Phase <= 101) PlrCrrHP = 87;
		if (Phase >= 102 && Phase <= 105) PlrCrrHP = 85;
		if (Phase >= 106 && Phase <= 125) PlrCrrHP = 81;
		if (Phase >= 126 && Phase <= 134) PlrCrrHP = 79;
		if (Phase >= 135 && Phase <= 157) PlrCrrHP = 77;
		if (Phase >= 158 && Phase <= 999) PlrCrrHP = 63;
		if (Phase < 42) OppCrrHP = 50;
		// Phase < 999 holds for every phase handled here (0–169), so the opponent's maximum is
		// always 50.
		if (Phase < 999) OppMaxHP = 50;
		if (Phase >= 42 && Phase <= 71) OppCrrHP = 45;
		if (Phase >= 72 && Phase <= 87) OppCrrHP = 44;
		if (Phase >= 88 && Phase <= 110) OppCrrHP = 42;
		if (Phase >= 111 && Phase <= 127) OppCrrHP = 41;
		if (Phase >= 128 && Phase <= 144) OppCrrHP = 40;
		if (Phase >= 145 && Phase <= 149) OppCrrHP = 39;
		if (Phase >= 150 && Phase <= 153) OppCrrHP = 31;
		if (Phase >= 154 && Phase <= 154) OppCrrHP = 19;
		if (Phase >= 155 && Phase <= 158) OppCrrHP = 15;
		if (Phase >= 159 && Phase <= 166) OppCrrHP = 14;
		if (Phase >= 167 && Phase <= 167) OppCrrHP = 2;
		if (Phase >= 168 && Phase <= 999) OppCrrHP = 0;
		//Deck and hand counters
		if (Phase < 53) PlrDeckCtr = 33;
		// Deck counts drop by one at each draw. PlrHandCtr is not set here; RndPlrHand derives it
		// from the layout.
		if (Phase >= 53 && Phase <= 71) PlrDeckCtr = 32;
		if (Phase >= 72 && Phase <= 87) PlrDeckCtr = 31;
		if (Phase >= 88 && Phase <= 110) PlrDeckCtr = 30;
		if (Phase >= 111 && Phase <= 127) PlrDeckCtr = 29;
		if (Phase >= 128 && Phase <= 144) PlrDeckCtr = 28;
		if (Phase >= 145 && Phase <= 158) PlrDeckCtr = 27;
		if (Phase >= 159 && Phase <= 999) PlrDeckCtr = 26;
		// Opponent hand count: 7, then 8 after the phase-44 draw, then down as cards are played
		// and up by one at each later draw.
		if (Phase < 44) OppHandCtr = 7;
		if (Phase == 44) OppHandCtr = 8;
		if (Phase >= 45 && Phase <= 48) OppHandCtr = 5;
		if (Phase >= 49 && Phase <= 66) OppHandCtr = 4;
		if (Phase >= 67 && Phase <= 67) OppHandCtr = 5;
		if (Phase >= 68 && Phase <= 81) OppHandCtr = 3;
		if (Phase >= 82 && Phase <= 82) OppHandCtr = 4;
		if (Phase >= 83 && Phase <= 104) OppHandCtr = 3;
		if (Phase >= 105 && Phase <= 105) OppHandCtr = 4;
		if (Phase >= 106 && Phase <= 122) OppHandCtr = 3;
		if (Phase >= 123 && Phase <= 123) OppHandCtr = 4;
		if (Phase >= 124 && Phase <= 139) OppHandCtr = 3;
		if (Phase >= 140 && Phase <= 140) OppHandCtr = 4;
		if (Phase >= 141 && Phase <= 155) OppHandCtr = 3;
		if (Phase >= 156 && Phase <= 156) OppHandCtr = 4;
		if (Phase >= 157 && Phase <= 999) OppHandCtr = 3;
		if (Phase < 44) OppDeckCtr = 33;
		if (Phase >= 44 && Phase <= 66) OppDeckCtr = 32;
		if (Phase >= 67 && Phase <= 81) OppDeckCtr = 31;
		if (Phase >= 82 && Phase <= 104) OppDeckCtr = 30;
		if (Phase >= 105 && Phase <= 122) OppDeckCtr = 29;
		if (Phase >= 123 && Phase <= 139) OppDeckCtr = 28;
		if (Phase >= 140 && Phase <= 155) OppDeckCtr = 27;
		if (Phase >= 156 && Phase <= 999) OppDeckCtr = 26;
		
		//Playable cards
		boolean[] playablecards = new boolean[ 7 ];
		// Glow flags per hand position, for the phases that point out playable cards; all other
		// phases leave every entry false.
		if (Ttl.Phase == 9 || Ttl.Phase == 10 || Ttl.Phase == 11 || Ttl.Phase == 12 || Ttl.Phase == 13)
			playablecards = new boolean[]{ true, false, false, true, true, false, false };
		if (Ttl.Phase == 22)
			playablecards = new boolean[]{ true, false, false, true, false, false, false };
		if (Ttl.Phase == 25 || Ttl.Phase == 26 || Ttl.Phase == 32 || Ttl.Phase == 37)
			playablecards = new boolean[]{ true, true, false, false, true, false, false };
		if (Ttl.Phase == 53)
			playablecards = new boolean[]{ true, false, false, true, true, false, false };
		if (Ttl.Phase == 58)
			playablecards = new boolean[]{ true, false, false, true, false, false, false };
		if (Ttl.Phase == 72)
			playablecards = new boolean[]{ true, true, true, true, false, false, false };
		if (Ttl.Phase == 75 || Ttl.Phase == 76)
			playablecards = new boolean[]{ true, true, true, false, false, false, false };
		if (Ttl.Phase == 88 || Ttl.Phase == 91 || Ttl.Phase == 92 || Ttl.Phase == 94)
			playablecards = new boolean[]{ true, true, false, false, false, false, false };
		if (Ttl.Phase == 102)
			playablecards = new boolean[]{ true, false, false, false, false, false, false };
		if (Ttl.Phase == 111 || (Ttl.Phase >= 113 && Ttl.Phase <= 116))
			playablecards = new boolean[]{ true, false, true, false, false, false, false };
		if (Ttl.Phase == 120)
			playablecards = new boolean[]{ true, false, false, false, false, false, false };
		if (Ttl.Phase == 128)
			playablecards = new boolean[]{ true, true, true, false, false, false, false };
		if (Ttl.Phase == 133)
			playablecards = new boolean[]{ false, false, false, false, false, false, false };
		if (Ttl.Phase == 145 || Ttl.Phase == 146 || Ttl.Phase == 147 ||
			Ttl.Phase == 159 || Ttl.Phase == 160 || Ttl.Phase == 163)
			playablecards = new boolean[]{ true, true, true, false, false, false, false };
		if (Ttl.Phase == 166)
			playablecards = new boolean[]{ false, true, false, false, false, false, false };
		//-Glow for playable hand cards
		int hctr = 0;
		for (i=0;i<7;++i) if (Ttl.PlrHand[i] > 0) ++hctr;
		if (hctr > 0) {
			// Glow x follows RndPlrHand's layout 10 pixels further left for the larger 174 frame:
			// RndPlrHand's Xoff works out to 185 + (7 - n) * 90, so n = 7 gives 175 here against
			// 185, and n = 2 gives 625 against 635.
			int Xoff = 175 + (7 - hctr) * 90;
			for (i = 0; i < 7; ++i) {
				if (playablecards[i]) {
					UI.RElem[Ttl.SubIDend].SimpleAdd(Xoff + i * 180, 832, 174, 174, 1f,  20, 100, 846, 266, 174, 174 );
					++Ttl.SubIDend;
				}
			}
		}
		//-Cards on table, 0-7 player, 8-15 opponent
		boolean[] plyCrds = new boolean[16], 
				  plyAglows = new boolean[8];
		// plyCrds marks which of the 16 board cells get an element this phase, in RndPlayCards'
		// slot numbering. It only controls visibility; the pictures in canvas 104 come from the
		// RndPlayCards calls of this and earlier phases.
		if (Ttl.Phase >= 22 && Ttl.Phase <= 24) plyCrds[1] = true;
		if (Ttl.Phase >= 25 && Ttl.Phase <= 39) plyCrds[1] = plyCrds[3] = true;
		if (Ttl.Phase >= 40 && Ttl.Phase <= 44) plyCrds[1] = plyCrds[3] = plyCrds[7] = true;
		
		if (Ttl.Phase >= 45 && Ttl.Phase <= 48) plyCrds[1] = plyCrds[3] = plyCrds[7] = plyCrds[8] = plyCrds[11] = plyCrds[12] = true;
		if (Ttl.Phase >= 49 && Ttl.Phase <= 57) plyCrds[1] = plyCrds[3] = plyCrds[7] = plyCrds[8] = plyCrds[11] = plyCrds[12] = plyCrds[15] = true;
		
		if (Ttl.Phase >= 58 && Ttl.Phase <= 67) plyCrds[1] = plyCrds[2] = plyCrds[3] = plyCrds[7] = plyCrds[8] = plyCrds[11] = plyCrds[12] = plyCrds[15] = true;
		
		if (Ttl.Phase >= 68 && Ttl.Phase <= 74) plyCrds[1] = plyCrds[2] = plyCrds[3] = plyCrds[7] = plyCrds[8] = plyCrds[11] = plyCrds[12] = plyCrds[13] = plyCrds[14] = plyCrds[15] = true;
		
		if (Ttl.Phase >= 75 && Ttl.Phase <= 78) plyCrds[0] = plyCrds[1] = plyCrds[2] = plyCrds[3] = plyCrds[7] = plyCrds[8] = plyCrds[11] = plyCrds[12] = plyCrds[13] = plyCrds[14] = plyCrds[15] = true;
		
		if (Ttl.Phase >= 79 && Ttl.Phase <= 80) plyCrds[0] = plyCrds[1] = plyCrds[2] = plyCrds[3] = plyCrds[5] = plyCrds[7] = plyCrds[8] = plyCrds[11] = plyCrds[12] = plyCrds[13] = plyCrds[14] = plyCrds[15] = true;
		if (Ttl.Phase >= 81 && Ttl.Phase <= 82) {
			plyCrds[0] = plyCrds[1] = plyCrds[2] = plyCrds[3] = plyCrds[5] = plyCrds[7] = plyCrds[8] = plyCrds[11] = plyCrds[12] = plyCrds[13] = plyCrds[14] = true;
			// The Adaptomorph in slot 15 is destroyed in phase 81, so that cell stays unshown
			// until the Devourer is placed in 83.
			plyCrds[15] = false;
		}
		
		if (Ttl.Phase >= 83 && Ttl.Phase <= 97) plyCrds[0] = plyCrds[1] = plyCrds[2] = plyCrds[3] = plyCrds[5] = plyCrds[7] = plyCrds[8] = plyCrds[11] = plyCrds[12] = plyCrds[13] = plyCrds[14] = plyCrds[15] = true;
		
		if (Ttl.Phase >= 98 && Ttl.Phase <= 105) plyCrds[0] = plyCrds[1] = plyCrds[2] = plyCrds[3] = plyCrds[5] = plyCrds[6] = plyCrds[7] = plyCrds[8] = plyCrds[11] = plyCrds[12] = plyCrds[13] = plyCrds[14] = plyCrds[15] = true;
		
		if (Ttl.Phase >= 106 && Ttl.Phase <= 107) plyCrds[0] = plyCrds[1] = plyCrds[2] = plyCrds[3] = plyCrds[5] = plyCrds[6] = plyCrds[7] = plyCrds[8] = plyCrds[9] = plyCrds[11] = plyCrds[12] = plyCrds[13] = plyCrds[14] = plyCrds[15] = true;
		
		if (Ttl.Phase >= 108 && Ttl.Phase <= 121) {
			plyCrds[0] = plyCrds[1] = plyCrds[2] = plyCrds[3] = true;
			plyCrds[5] = false;
			plyCrds[6] = plyCrds[7] = plyCrds[8] = plyCrds[9] = plyCrds[11] = plyCrds[12] = plyCrds[13] = plyCrds[14] = plyCrds[15] = true;
		}
		if (Ttl.Phase >= 122 && Ttl.Phase <= 123) {
			plyCrds[0] = plyCrds[1] = plyCrds[2] = plyCrds[3] = true;
			plyCrds[5] = false;
			plyCrds[6] = plyCrds[7] = plyCrds[8] = plyCrds[9] = plyCrds[11] = plyCrds[12] = plyCrds[13] = plyCrds[14] = true;
			plyCrds[15] = false;
		}
		
		if (Ttl.Phase >= 124 && Ttl.Phase <= 132) {
			plyCrds[0] = plyCrds[1] = plyCrds[2] = plyCrds[3] = true;
			plyCrds[5] = false;
			plyCrds[6] = plyCrds[7] = plyCrds[8] = plyCrds[9] = plyCrds[11] = plyCrds[12] = plyCrds[13] = plyCrds[14] = plyCrds[15] = true;
		}
		
		if (Ttl.Phase >= 133 && Ttl.Phase <= 141) plyCrds[0] = plyCrds[1] = plyCrds[2] = plyCrds[3] = plyCrds[5] = plyCrds[6] = plyCrds[7] = plyCrds[8] = plyCrds[9] = plyCrds[11] = plyCrds[12] = plyCrds[13] = plyCrds[14] = plyCrds[15] = true;
		
		if (Ttl.Phase >= 142 && Ttl.Phase <= 152) {
			plyCrds[0] = plyCrds[1] = plyCrds[2] = plyCrds[3] = plyCrds[5] = plyCrds[6] = plyCrds[7] = plyCrds[8] = plyCrds[9] = plyCrds[11] = plyCrds[12] = true;
			plyCrds[13] = false;
			plyCrds[14] = plyCrds[15] = true;
		}
		
		if (Ttl.Phase >= 153 && Ttl.Phase <= 155) {
			plyCrds[0] = plyCrds[1] = plyCrds[2] = plyCrds[3] = plyCrds[5] = plyCrds[6] = plyCrds[7] = plyCrds[8] = plyCrds[9] = plyCrds[11] = plyCrds[12] = true;
			plyCrds[13] = plyCrds[14] = false;
			plyCrds[15] = true;
		}
		
		if (Ttl.Phase >= 156 && Ttl.Phase <= 156) {
			plyCrds[0] = plyCrds[1] = plyCrds[2] = plyCrds[3] = plyCrds[5] = plyCrds[6] = true;
			plyCrds[7] = false;
			plyCrds[8] = plyCrds[9] = plyCrds[11] = plyCrds[12] = true;
			plyCrds[13] = plyCrds[14] = false;
			plyCrds[15] = true;
		}
		if (Ttl.Phase >= 157 && Ttl.Phase <= 162) {
			plyCrds[0] = plyCrds[1] = plyCrds[2] = plyCrds[3] = plyCrds[5] = plyCrds[6] = true;
			plyCrds[7] = false;
			plyCrds[8] = plyCrds[9] = plyCrds[11] = plyCrds[12] = plyCrds[13] = true;
			plyCrds[14] = false;
			plyCrds[15] = true;
		}
		
		if (Ttl.Phase >= 163 && Ttl.Phase <= 165) {
			plyCrds[0] = true;
			plyCrds[1] = false;
			plyCrds[2] = plyCrds[3] = plyCrds[5] = plyCrds[6] = true;
			plyCrds[7] = false;
			plyCrds[8] = plyCrds[9] = plyCrds[11] = plyCrds[12] = plyCrds[13] = true;
			plyCrds[14] = false;
			plyCrds[15] = true;
		}
		if (Ttl.Phase >= 166 && Ttl.Phase <= 999) {
			plyCrds[0] = true;
			plyCrds[1] = false;
			plyCrds[2] = plyCrds[3] = plyCrds[5] = plyCrds[6] = true;
			plyCrds[7] = false;
			plyCrds[8] = plyCrds[9] = plyCrds[11] = plyCrds[12] = true;
			plyCrds[13] = plyCrds[14] = false;
			plyCrds[15] = true;
		}
		for (i = 0; i < 8; ++i) {
			if (plyCrds[i]) {
				if (i < 5) {
					// Structures (i < 5) go at 446 + i * 146 on y 665 for the player and y 23 for
					// the opponent; ships at 884 + (i - 5) * 146 on y 467 and y 221. The source is
					// the 124x137 cell at x 128 * i, row 0 for the player and row 135 for the
					// opponent.
					UI.RElem[Ttl.SubIDend].SimpleAdd( 446 + i * 146, 665, 124, 137, 1f,  7, 104, 128 * i, 0, 124, 137 );
				} else {
					UI.RElem[Ttl.SubIDend].SimpleAdd( 884 + (i-5) * 146, 467, 124, 137, 1f,  7, 104, 128 * i, 0, 124, 137 );
					// Ship element IDs are recorded for the attack animation: player slots 5–7 to
					// ShipAnims 0–2, and opponent slots 13–15 (i = 5–7 in the opponent branch) to
					// 3–5.
					Ttl.ShipAnims[i-5] = Ttl.SubIDend;
				}
				++Ttl.SubIDend;
				if (plyAglows[i]) {
					//No glow is rendered for cards in play
				}
			}
			if (plyCrds[i+8]) {
				if (i < 5) {
					UI.RElem[Ttl.SubIDend].SimpleAdd( 446 + i * 146, 23, 124, 137, 1f,  7, 104, 128 * i, 135, 124, 137 );
				} else {
					UI.RElem[Ttl.SubIDend].SimpleAdd( 884 + (i-5) * 146, 221, 124, 137, 1f,  7, 104, 128 * i, 135, 124, 137 );
					Ttl.ShipAnims[i-2] = Ttl.SubIDend;
				}
				++Ttl.SubIDend;
			}
		}
		//-Attack animations
		//-1 means the ship doesn't attack
		Ttl.ShipAcrds = new int[]{ -1, -1, -1, -1, -1, -1 };
		//Player's Nagato attacks
		if (Ttl.Phase == 42 || Ttl.Phase == 66 || Ttl.Phase == 81 || Ttl.Phase == 104 || Ttl.Phase == 122 || Ttl.Phase == 139) Ttl.ShipAcrds[2] = 467;
		//Opposing ship in front of the Nagato attacks
		if (Ttl.Phase == 71 || Ttl.Phase == 110 || Ttl.Phase == 144 || Ttl.Phase == 158) Ttl.ShipAcrds[5] = 221;
		//Player's ship in the first ship slot attacks
		if (Ttl.Phase == 80 || Ttl.Phase == 103 || Ttl.Phase == 154 || Ttl.Phase == 167) Ttl.ShipAcrds[0] = 467;
		//Opposing Energy Leeches attack
		if (Ttl.Phase == 86 || Ttl.Phase == 108 || Ttl.Phase == 126) Ttl.ShipAcrds[3] = 221;
		// Every attack phase listed here also has the attacking slot in plyCrds, so ShipAnims
		// holds an element created in this same call when RTinputs moves it. The value is the ship
		// row's resting Ry: 467 for the player, 221 for the opponent.
		if (Ttl.Phase == 87 || Ttl.Phase == 109 || Ttl.Phase == 127 || Ttl.Phase == 143) Ttl.ShipAcrds[4] = 221;
		//Player's Akata attacks
		if (Ttl.Phase == 121 || Ttl.Phase == 138 || Ttl.Phase == 155 || Ttl.Phase == 168) Ttl.ShipAcrds[1] = 467;
		
		//End turn button or popup buttons
		if (EndTurnBtn) {
			// End turn button: the NEXT input area is moved onto it and NEXT's graphics hidden,
			// the same pattern the target phases use; the caption samples END TURN from canvas
			// 100.
			btns_DEF[2] = false;
			Ttl.SubIDend += UI.DefaultUIelem( 2, 28, 748, 264, 58, Ttl.SubIDend, 7 );
			UI.RElem[Ttl.SubIDend].SimpleAdd( 48, 748, 224, 58, 1f,  24, 100, 1810, 0, 224, 58 );
			++Ttl.SubIDend;
			//Restrict to end turn button
			UI.IElem[2].Mx = 28; UI.IElem[2].My = 748; UI.IElem[2].Mw = 264; UI.IElem[2].Mh = 58;
			UI.IElem[2].HasMO = true;
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
		}
		// Runs after the branches, so Pop.Active reflects whether this phase opened the popup;
		// popbtn 0–3 picks LAUNCH, DEPLOY, PLAY or ACTIVATE at 710 + popbtn * 270.
		if (Pop.Active && popbtn >= 0) {
			btns_DEF[2] = false;
			Ttl.SubIDend += UI.DefaultUIelem( 2, 988, 582, 264, 58, Ttl.SubIDend, 7 );
			UI.RElem[Ttl.SubIDend].SimpleAdd( 988, 582, 264, 58, 1f,  24, 100, 710 + popbtn * 270, 0, 264, 58 );
			++Ttl.SubIDend;
			//Restrict to popup button
			UI.IElem[2].Mx = 988; UI.IElem[2].My = 582; UI.IElem[2].Mw = 264; UI.IElem[2].Mh = 58;
			UI.IElem[2].HasMO = true;
			//Hide the third text button
			UI.RElem[Ttl.TextBtnRelems + 6].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 7].Render = false;
			UI.RElem[Ttl.TextBtnRelems + 8].Render = false;
			UI.IElem[2].HasGlow = false;
		}
		
		//-Player's scrapyard
		if (Ttl.Phase >= 63) {
			// Player scrapyard from phase 63, the first phase with a card in it; it samples the
			// 148x100 area RndPlayCards fills at (0, 280).
			UI.RElem[Ttl.SubIDend].SimpleAdd( 1186, 670, 148, 100, 1f,  7, 104, 0, 280, 148, 100 );
			++Ttl.SubIDend;
		}
		//Opponent's scrapyard
		if (Ttl.Phase >= 81) {
			// Opponent scrapyard from phase 81, when its first card arrives; source area (160,
			// 280).
			UI.RElem[Ttl.SubIDend].SimpleAdd( 1186, 68, 148, 100, 1f,  7, 104, 160, 280, 148, 100 );
			++Ttl.SubIDend;
		}
		
		//-Slot outlines
		if (Ttl.Phase >= 10) {
			lay = 0;
			for (i = 0; i < 7; ++i) {
				// Seven ship-slot outlines per side on layer 0 (y 234 opponent, 480 player) and
				// five structure outlines on layer 5 (y 36 and 678), all sampling the 124 outline
				// from PreRnds; they appear from phase 10, where the text introduces slots.
				UI.RElem[Ttl.SubIDend + i].SimpleAdd( 300 + i * 146, 234, 124, 124, 1f,  lay, 100, 696, 426, 124, 124 );
				UI.RElem[Ttl.SubIDend + i + 7].SimpleAdd( 300 + i * 146, 480, 124, 124, 1f,  lay, 100, 696, 426, 124, 124 );
			}
			Ttl.SubIDend += 14;
			lay = 5;
			for (i = 0; i < 5; ++i) {
				UI.RElem[Ttl.SubIDend + i].SimpleAdd( 446 + i * 146, 36, 124, 124, 1f,  lay, 100, 696, 426, 124, 124 );
				UI.RElem[Ttl.SubIDend + i + 5].SimpleAdd( 446 + i * 146, 678, 124, 124, 1f,  lay, 100, 696, 426, 124, 124 );
			}
			Ttl.SubIDend += 10;
		}
		
		//Board backgrounds and stat panels
		if (Ttl.Phase >= 2) {
			lay = 4;
			// From phase 2 the base strips are rebuilt on layer 4, and a third, flipped strip at
			// the top samples canvas 0 at (1168, 1678) for the opponent's side.
			UI.RElem[Ttl.SubIDend].SimpleAdd( 365,  749, 870, 90, 1f,  lay, 0, 1168, 1228, 870, 90 );
			++Ttl.SubIDend;
			UI.RElem[Ttl.SubIDend].SimpleAdd( 365,  838, 870, 90, 1f,  lay, 0, 1168, 1228, 870, 90 );
			UI.RElem[Ttl.SubIDend].FlipV = true;
			++Ttl.SubIDend;
			UI.RElem[Ttl.SubIDend].SimpleAdd( 365,  -1, 870, 90, 1f,  lay, 0, 1168, 1678, 870, 90 );
			UI.RElem[Ttl.SubIDend].FlipV = true;
			++Ttl.SubIDend;
			
			lay = 12;
			// Stat panels, upper (y near 0) and lower (y near 768) in pairs: backdrop, frame
			// strip, left edge from canvas 100 at x 6 or 24, two framed pieces, then the live band
			// from canvas 102. +10 samples row 64 (opponent band) and +11 row 0 (player band),
			// matching RTprerenders.
			UI.RElem[Ttl.SubIDend].SimpleAdd( 1323,  0, 278, 70, 0.75f * UI.Sett_BkgOpac,  lay, 0, 40, 1544, 139, 35 );
			UI.RElem[Ttl.SubIDend+1].SimpleAdd( 1323,  768, 278, 70, 0.75f * UI.Sett_BkgOpac,  lay, 0, 40, 1544, 139, 35 );
			UI.RElem[Ttl.SubIDend+2].SimpleAdd( 1323,  -2, 278, 74, 0.75f * UI.Sett_BkgOpac,  lay + 1, 3, 14, 4, 10, 74 );
			UI.RElem[Ttl.SubIDend+3].SimpleAdd( 1323,  766, 278, 74, 0.75f * UI.Sett_BkgOpac,  lay + 1, 3, 14, 4, 10, 74 );
			UI.RElem[Ttl.SubIDend+4].SimpleAdd( 1308,  -2, 18, 74, 1f,  lay + 2, 100, 6, 242, 18, 74 );
			UI.RElem[Ttl.SubIDend+5].SimpleAdd( 1308,  766, 18, 74, 1f,  lay + 2, 100, 24, 242, 18, 74 );
			UI.RElem[Ttl.SubIDend+6].SimpleAdd( 1333,  7, 73, 56, 1f,  lay + 2, 100, 48, 242, 73, 56 );
			UI.RElem[Ttl.SubIDend+7].SimpleAdd( 1333,  775, 73, 56, 1f,  lay + 2, 100, 48, 242, 73, 56 );
			UI.RElem[Ttl.SubIDend+8].SimpleAdd( 1411,  6, 179, 58, 1f,  lay + 2, 100, 138, 246, 179, 58 );
			UI.RElem[Ttl.SubIDend+9].SimpleAdd( 1411,  774, 179, 58, 1f,  lay + 2, 100, 138, 246, 179, 58 );
			UI.RElem[Ttl.SubIDend+10].SimpleAdd( 1332,  1, 254, 60, 1f,  lay + 3, 102, 0, 64, 254, 60 );
			UI.RElem[Ttl.SubIDend+11].SimpleAdd( 1332,  769, 254, 60, 1f,  lay + 3, 102, 0, 0, 254, 60 );
			Ttl.SubIDend += 12;
		}
		
		//Text rendering
		Txt.RenderText( "<fs24>" + text, Txt.Tutorial_TF, 0, 0, dias[2] - 30, dias[3] - 20, true, false );
		vrs.BMD[101].Pmap.drawPixmap( vrs.BMD[4].Pmap, 10, 5, 0, 0, dias[2] - 30, dias[3] - 20 );
		vrs.BMD[101].DrawToTxtr();
		//Text box placement
		UI.RElem[Ttl.TextBox+5].Sw = dias[2]; UI.RElem[Ttl.TextBox+5].Sh = dias[3];
		for (i = 0; i < 2; ++i) {
			UI.RElem[Ttl.TextBox+i*5].Rx = dias[0]; UI.RElem[Ttl.TextBox+i*5].Ry = dias[1];
			UI.RElem[Ttl.TextBox+i*5].Rw = dias[2]; UI.RElem[Ttl.TextBox+i*5].Rh = dias[3];
		}
		//Left/right sides
		for (i = 0; i < 2; ++i) {
			// Side strips are 16 wide and offset 7 outside: for the box at (500, 250, 600, 300)
			// the left strip is at x 493, the right at 500 - 7 + 598 = 1091, the top at y 243 and
			// the bottom at 250 - 7 + 298 = 541.
			UI.RElem[Ttl.TextBox+1+i].Rx = dias[0] - 7 + (dias[2] - 2) * i; UI.RElem[Ttl.TextBox+1+i].Ry = dias[1];
			UI.RElem[Ttl.TextBox+1+i].Rw = 16; UI.RElem[Ttl.TextBox+1+i].Rh = dias[3];
			//Top/btm sides [3 and 4]
			UI.RElem[Ttl.TextBox+3+i].Rx = dias[0]; UI.RElem[Ttl.TextBox+3+i].Ry = dias[1] - 7 + (dias[3] - 2) * i;
			UI.RElem[Ttl.TextBox+3+i].Rw = dias[2]; UI.RElem[Ttl.TextBox+3+i].Rh = 16;
		}
		
		//-Populate text buttons
		for (i = 0; i < 3; ++i) {
			if (btns_DEF[i]) {
				// Three 170-wide buttons at a 180 stride span 530 pixels, so (width - 530) / 2
				// centres the row under the box; for the box at x 40, width 600 they sit at 75,
				// 255 and 435, y 250 + 300 + 10 = 560.
				UI.RElem[Ttl.TextBtnRelems+2 + i*3].Rx = (int)Math.round(
					dias[0] + (dias[2] - 530) * 0.5d + i * 180);
				UI.RElem[Ttl.TextBtnRelems+2 + i*3].Ry = dias[1] + dias[3] + 10;
				UI.RElem[Ttl.TextBtnRelems+2 + i*3].Render = true;
				// Element +0 sits 1 left and 1 below the caption, element +1 2 left and 2 above
				// it.
				UI.RElem[Ttl.TextBtnRelems + 0 + i*3].Rx = UI.RElem[Ttl.TextBtnRelems + 2 + i*3].Rx - 1;
				UI.RElem[Ttl.TextBtnRelems + 0 + i*3].Ry = UI.RElem[Ttl.TextBtnRelems + 2 + i*3].Ry + 1;
				UI.RElem[Ttl.TextBtnRelems + 0 + i*3].Render = true;
				UI.RElem[Ttl.TextBtnRelems + 1 + i*3].Rx = UI.RElem[Ttl.TextBtnRelems + 2 + i*3].Rx - 2;
				UI.RElem[Ttl.TextBtnRelems + 1 + i*3].Ry = UI.RElem[Ttl.TextBtnRelems + 2 + i*3].Ry - 2;
				UI.RElem[Ttl.TextBtnRelems + 1 + i*3].Render = true;
				//Input area follows the button
				UI.IElem[i].Mx = UI.RElem[ Ttl.TextBtnRelems + 2 + i*3 ].Rx;
				UI.IElem[i].My = UI.RElem[ Ttl.TextBtnRelems + 2 + i*3 ].Ry;
				UI.IElem[i].Mw = 170; UI.IElem[i].Mh = 58;
				UI.IElem[i].HasMO = true;
				UI.IElem[i].HasGlow = true;
				UI.RElem[ UI.IElem[i].GWid ].Rx = UI.IElem[i].Mx - 22;
				UI.RElem[ UI.IElem[i].GWid ].Ry = UI.IElem[i].My - 22;
				UI.RElem[ UI.IElem[i].GWid ].Rw = 214; UI.RElem[ UI.IElem[i].GWid ].Rh = 102;
				UI.RElem[ UI.IElem[i].GWid ].Sx = 208; UI.RElem[ UI.IElem[i].GWid ].Sy = 84;
				UI.RElem[ UI.IElem[i].GWid ].Sw = 107; UI.RElem[ UI.IElem[i].GWid ].Sh = 51;
			} else {
				// With btns_DEF false and btns true nothing is touched, keeping the hidden
				// graphics and retargeted input the branch set up.
				if (!btns[i]) {
					UI.RElem[Ttl.TextBtnRelems+2 + i*3].Render = false;
					UI.RElem[Ttl.TextBtnRelems+0 + i*3].Render = false;
					UI.RElem[Ttl.TextBtnRelems+1 + i*3].Render = false;
					UI.IElem[i].HasMO = false;
				}
			}
		}
		
		// Committed last, because the step-back checks in the branches compare against the
		// previous value.
		Ttl.RndPhase = Ttl.Phase;
	}
	
	/**
	 * Per-tick update: rebuilds the screen when Phase has changed, then drives arrows, attacking
	 * ships, hand visibility, the phase-1 logo cycle, the energy panels and the hover glow from
	 * the state PhaseUpdater left.
	 */
	public static void RTinputs() {
		int i = 0;
		//go through elems and set their coords etc
		if (Phase != RndPhase) {
			//phase changed since last update
			PhaseUpdater();
		}
		//add the timers and move the arrows etc (if timers)
		PhaseTimer += vrs.TimePassed;
		// Arrows: ArrRnd decides visibility, each non-zero amplitude adds a sine swing of
		// AnimTimer * 0.01 around the base, and FlipV follows ArrPointUp.
		for (i = 0; i < 7; i++) {
			if (ArrRnd[i] == true) {
				UI.RElem[ArrID + i].Render = true;
				if (ArrDirs[i*2] != 0) {
					UI.RElem[ArrID + i].Rx = (int) Math.round(ArrCrds[i*2] + (ArrDirs[i*2] * Math.sin(AnimTimer*0.01)));
				} else {
					UI.RElem[ArrID + i].Rx = Math.round(ArrCrds[i*2]);
				}
				if (ArrDirs[i*2+1] != 0) {
					UI.RElem[ArrID + i].Ry = (int) Math.round(ArrCrds[i*2+1] + (ArrDirs[i*2+1] * Math.sin(AnimTimer*0.01)));
				} else {
					UI.RElem[ArrID + i].Ry = Math.round(ArrCrds[i*2+1]);
				}
				UI.RElem[ArrID + i].FlipV = !ArrPointUp[i];
			} else {
				UI.RElem[ArrID + i].Render = false;
			}
		}
		//move ship pieces on y only
		for (i = 0; i < 6; i++) {
			if (ShipAcrds[i] >= 0) {
				// The offset follows sin(PhaseTimer * 0.005) * 40, up to 40 pixels, and is clamped
				// at 0 during the negative half, so the ship lunges and then rests: the lunge
				// lasts about π / 0.005 ≈ 628 time units and the rest as long again. PhaseTimer
				// restarts on each phase change, so the lunge begins at once.
				double Yoff = Math.sin((PhaseTimer)*0.005)*40;
				if (Yoff < 0) {
					Yoff = 0;
				}
				// Player ships (indices 0–2) move up toward the opponent by subtracting; opponent
				// ships move down by adding.
				if (i < 3) {
					UI.RElem[ShipAnims[i]].Ry = ShipAcrds[i] - (int) Math.round(Yoff);
				} else {
					UI.RElem[ShipAnims[i]].Ry = ShipAcrds[i] + (int) Math.round(Yoff);
				}
			}
		}
		//show and unshow hand etc
		for (i = 0; i < 7; i++) {
			if (PlrHand[i] > 0) {
				UI.RElem[PlrHandID + i].Render = true;
			} else {
				UI.RElem[PlrHandID + i].Render = false;
			}
			
		}
		//do ship's logo animation (cycle through the frames)
		if (Phase == 1) {
			// Nine frames of 1250 time units each: AnimTimer 3000 gives floor(2.4) = 2, so both
			// base strips sample y 1228 + 180 = 1408 and the race element shows block 2 of the top
			// row (x 800, y 64). Frames 5–8 use the bottom row at y 148.
			int opt = (int) Math.floor(AnimTimer / 1250.0) % 9;
			UI.RElem[Rid_0].Sy = 1228 + (opt * 90);
			UI.RElem[Rid_0+1].Sy = 1228 + (opt * 90);
			if (opt < 5) { //top row
				UI.RElem[Rid_0+2].Sx = opt * 400;
				UI.RElem[Rid_0+2].Sy = 64;
			} else { //bottom row
				UI.RElem[Rid_0+2].Sx = (opt - 5) * 400;
				UI.RElem[Rid_0+2].Sy = 148;
			}
		}
		//show-hide hand (hidden before phase 5)
		if (Phase < 5) {
			// Before phase 5 the hand frame and all seven cards are hidden, overriding the
			// visibility loop above.
			UI.RElem[HandUiID].Render = false;
			UI.RElem[HandUiID+1].Render = false;
			for (i = 0; i < 7; i++) {
				UI.RElem[PlrHandID + i].Render = false;
			}
		} else {
			UI.RElem[HandUiID].Render = true;
			UI.RElem[HandUiID+1].Render = true;
		}
		//show-hide the engs panels (phases)
		if (Phase >= 6) {
			// All 30 energy panel elements share one switch; the count matches the 30 IDs claimed
			// in PreRnds.
			for (i = 0; i < 30; i++) {
				UI.RElem[EngPanels + i].Render = true;
			}
		} else {
			for (i = 0; i < 30; i++) {
				UI.RElem[EngPanels + i].Render = false;
			}
		}
		//hide all btn glows
		for (i = 0; i < FixBtnCount; i++) {
			// Glows are hidden every tick, then the first active, hoverable, glow-enabled button
			// under the pointer gets its glow back.
			if (UI.IElem[i].GWid >= 0) {
				UI.RElem[UI.IElem[i].GWid].Render = false;
			}
		}
		for (i = 0; i < FixBtnCount; i++) {
			// HasGlow false, set whenever a branch turns input 2 into a target, keeps that target
			// from glowing.
			if (UI.IElem[i].Active == true && UI.IElem[i].HasMO == true && UI.IElem[i].HasGlow == true) {
				if (vrs.MouseOver == UI.IElem[i].MOid && UI.IElem[i].GWid >= 0) {
					UI.RElem[UI.IElem[i].GWid].Render = true;
					break; //only allow one of the btns to act as "mouseover", as they could overlap.
				}
			}
		}
	}
	
	/**
	 * Draws every element among IDs 0–399 that is Active and set to Render, ordered by layer, then
	 * by source canvas in the order first met, then by ID, followed by the popup and, while a
	 * dialog is open, the dialog elements on top.
	 */
	public static void RTrender(SpriteBatch batch) {
		int i = 0;
		int j = 0;
		int k = 0;
		float CurrOpac = 1.0f;
		// Starts from opaque white so that CurrOpac's initial 1.0 matches the batch colour.
		if (batch.getColor().a != 1.0f) {
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
		boolean found = false;		
		int lCtr = 0; int[] lays = new int[50];
		// Layer list padded with 51; after sorting, the real layers come first as long as every
		// layer is below 51 (this screen uses 0–25), and the draw loop reads only the first lCtr
		// entries.
		for (i = 0; i < 50; i++) {
			lays[i] = 51;
		}
		// Distinct source canvases are kept in the order first met and are not sorted, so within a
		// layer the canvas order depends on which element IDs appear first.
		int sCtr = 0; int[] srcs = new int[113];
		for (i = 0; i < 113; i++) {
			srcs[i] = -1;
		}
		int eCtr = 0; int[] eles = new int[400];
		for (i = 0; i < 400; i++) {
			eles[i] = -1;
		}
		for (i = 0; i < 400; i++) {
			if (UI.RElem[i].Active == true && UI.RElem[i].Render == true) {
				eles[eCtr] = i; eCtr++;
				//get layer
				k = UI.RElem[i].Layer; found = false;
				for (j = 0; j < lCtr; j++) {
					if (lays[j] == k) {
						found = true;
						break;
					}
				}
				if (!found) {
					//set Next Layer to current one
					lays[lCtr] = k; lCtr++;
				}
				//Get src file
				k = UI.RElem[i].Src ; found = false;
				for (j = 0; j < sCtr; j++) {
					if (srcs[j] == k) {
						found = true;
						break;
					}
				}
				if (!found) {
					//set Next Src to current one
					srcs[sCtr] = k; sCtr++;
				}
			}
		}
		// Ascending sort puts lower layers first, so they are drawn underneath.
		Arrays.sort(lays);
		//render them all
		vrs.UI_EleCtr = eCtr; vrs.UI_LayCtr = lCtr; vrs.UI_SrcCtr = sCtr;
		int x = 0; int y = 0; int w = 0; int h = 0; int srcX = 0; int srcY = 0; int srcW = 0 ; int srcH = 0;
		// For each layer and source pair the whole collected list is scanned, so each element is
		// drawn exactly once, in the pass matching its own layer and source.
		for (int l = 0; l < lCtr; l++) {
			//go through layers
			for (int s = 0; s < sCtr; s++) {
				//go through srcs
				for (int e = 0; e < eCtr; e++) {
					//go through elems, where layer/src is what request
					if (UI.RElem[eles[e]].Src == srcs[s] && UI.RElem[eles[e]].Layer == lays[l]) {
						x = UI.RElem[eles[e]].Rx;
						// RElem coordinates run top-down in a 1000-tall space while the batch
						// draws bottom-up, so y = 1000 - Ry - Rh: an element at Ry 749 with height
						// 90 is drawn at y 161.
						y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
						w = UI.RElem[eles[e]].Rw;
						h = UI.RElem[eles[e]].Rh;
						srcX = UI.RElem[eles[e]].Sx;
						srcY = UI.RElem[eles[e]].Sy;
						srcW = UI.RElem[eles[e]].Sw;
						srcH = UI.RElem[eles[e]].Sh;
						// The batch colour changes only when opacity differs from the last element
						// drawn.
						if (CurrOpac != UI.RElem[eles[e]].Opac) {
							//make opac same.
							CurrOpac = UI.RElem[eles[e]].Opac;
							batch.setColor(1.0f, 1.0f, 1.0f, CurrOpac);
						}
						// Scaled or flipped elements need the full draw overload; same-size ones
						// use the plain region draw.
						if (w != srcW || h != srcH || UI.RElem[eles[e]].FlipH == true || UI.RElem[eles[e]].FlipV == true) {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
						} else {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h);
						}
					}
				}
			}
		}
		// Opacity is reset before the popup so it is not drawn with the last element's alpha.
		CurrOpac = 1.0f; //set back to full opac, just in case
		batch.setColor(1.0f, 1.0f, 1.0f, CurrOpac);
		if (Pop.Active == true) {
			// The popup is drawn after all board elements, so it sits above them.
			UI.PopupRTrnd(batch);
		}
		//dialog stuff
		if (vrs.DialogBox > 0) {
			// A full-screen black overlay at the dialog's fade alpha sits between the board and
			// the dialog.
			batch.setColor(1.0f, 1.0f, 1.0f, vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0, 0, vrs.camW, vrs.camH);
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			CurrOpac = 1.0f;
			// Dialog elements live from ID 400 upward, outside the range the main pass scans, and
			// are drawn in ID order with only the Render flag checked, without layer sorting.
			for (int e = 400; e < Dia.RelemID; e++) {
				//do same as above but from UI.RElem[400] to curr RElem num
				if (UI.RElem[e].Render == true) {
					x = UI.RElem[e].Rx;
					y = 1000 - UI.RElem[e].Ry - UI.RElem[e].Rh;
					w = UI.RElem[e].Rw;
					h = UI.RElem[e].Rh;
					srcX = UI.RElem[e].Sx;
					srcY = UI.RElem[e].Sy;
					srcW = UI.RElem[e].Sw;
					srcH = UI.RElem[e].Sh;
					if (CurrOpac != UI.RElem[e].Opac) {
						CurrOpac = UI.RElem[e].Opac;
						batch.setColor(1.0f, 1.0f, 1.0f, CurrOpac);
					}
					if (w != srcW || h != srcH || UI.RElem[e].FlipH == true || UI.RElem[e].FlipV == true) {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV);
					} else {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX, srcY, w, h);
					}
				}
			}
			//glow the moused-over dialog option
			for (i = 0; i < Dia.DiaMoCtr; i++) {
				// Hover IDs 900 + i map to dialog option i; its DiaMos record holds ten ints, of
				// which 4–9 give the glow's position and source, drawn at twice the source size.
				if (vrs.MouseOver == i+900) {
					batch.setColor(1.0f, 1.0f, 1.0f, UI.Sett_GlwOpac * 0.5f);
					batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[(i*10)+4], 1000 - Dia.DiaMos[(i*10)+5] - 102, Dia.DiaMos[(i*10)+8] * 2, Dia.DiaMos[(i*10)+9] * 2, Dia.DiaMos[(i*10)+6], Dia.DiaMos[(i*10)+7], Dia.DiaMos[(i*10)+8], Dia.DiaMos[(i*10)+9], false, false);
				}
			}
			//set back to full opac after dialogs
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}

	/**
	 * Releases the images of the five canvases this screen draws into, 100 to 104, the same ones
	 * ScreenInits sizes.
	 */
	public static void CleanUp() {
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
		vrs.BMD[102].DisposeImgs();
		vrs.BMD[103].DisposeImgs();
		vrs.BMD[104].DisposeImgs();
	}

}
