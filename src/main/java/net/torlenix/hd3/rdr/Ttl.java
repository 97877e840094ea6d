package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.vrs;

/**
 * Screen state lives in static fields. ScreenInits, PreRnds and MOinits run in that order, each
 * continuing the RElem IDs from MaxID.
 */
public class Ttl {
    public static double AnimTimer = 0;
    private static double PhaseTimer = 0;

    public static int PrevStatus = 40;

    public static int Phase = 0, RndPhase = -1;
    private static int PlrEng = 0, PlrEng_Pre = -1, PlrCrrHP = 75, PlrCrrHP_Pre = -1, PlrMaxHP = 75, PlrMaxHP_Pre = -1,
            PlrHandCtr = 7, PlrHandCtr_Pre = -1, PlrDeckCtr = 33, PlrDeckCtr_Pre = -1,
            OppEng = 0, OppEng_Pre = -1, OppCrrHP = 50, OppCrrHP_Pre = -1, OppMaxHP = 50, OppMaxHP_Pre = -1,
            OppHandCtr = 7, OppHandCtr_Pre = -1, OppDeckCtr = 33, OppDeckCtr_Pre = -1;

    public static Card TtlCards[] = new Card[7];
    private static int PlrHand[] = new int[7];
    private static int PlrHand_RND[] = new int[7];

    private static int MaxID = -1, SubIDstart = -1, SubIDend = -1, FixBtnCount = 3, BtnIDstart = -1, BtnIDend = -1, SubBtnIDend = -1;
    private static final int ArrCtr = 7;
    private static int ArrID = -1;

    private static boolean[] ArrRnd = new boolean[ArrCtr];  // Arrows location status, true - random, false - static.
    private static float[] ArrDirs = new float[ArrCtr * 2],  // Start and end values for each arrow
            ArrCrds = new float[ArrCtr * 2];
    private static boolean[] ArrPointUp = new boolean[ArrCtr];  // false - down.
    private static int[] ShipAnims = new int[6];
    private static int[] ShipAcrds = new int[6];

    private static int Rid_0 = -1, PlrHandID = -1, HandUiID = -1, EngPanels = -1, TextBox = -1, TextBtnRelems = -1;

    /**
     * Call before PreRnds. It zeroes MaxID and restores the starting HP, energy and counter
     * values. Every _Pre field gets -1, which none of the starting values equals.
     */
    public static void ScreenInits() {
        MaxID = 0;

        Phase = 0;
        RndPhase = -1;                                                          // Phase switcher
        PlrEng = 0; PlrEng_Pre = -1; PlrCrrHP = 75; PlrCrrHP_Pre = -1; PlrMaxHP = 75; PlrMaxHP_Pre = -1;    // Energy, Current & Max HP
        PlrHandCtr = 7;  PlrHandCtr_Pre = -1; PlrDeckCtr = 33;  PlrDeckCtr_Pre = -1;                        // Player's hand counter, deck counter
        OppEng = 0; OppEng_Pre = -1; OppCrrHP = 50; OppCrrHP_Pre = -1; OppMaxHP = 50; OppMaxHP_Pre = -1;    // Energy, Current & Max HP
        OppHandCtr = 7;  OppHandCtr_Pre = -1; OppDeckCtr = 33;  OppDeckCtr_Pre = -1;                        // Opponent's hand counter, deck counter

        // Fresh arrays, so every hand slot starts at 0.
        PlrHand = new int[7]; PlrHand_RND = new int[7];            // Clear arrays

        for (int i = 0; i < 7; i++) TtlCards[i] = new Card();  // Create empty cards

        for (int i = 0; i < ArrCtr; i++) ArrRnd[i] = false;                     // Init static arrows behaviour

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
     * Relies on ScreenInits having set MaxID to 0 and sized BMD[100]. Each block stores its first
     * RElem ID before advancing MaxID, and MOinits must run afterwards since it takes IDs from
     * where this ends.
     */
    public static void PreRnds() {
        int lay = 0;
        Txt.SetTextFormat(Txt.UIbtnCap_TF);
        Txt.TF_spaceSize = 7;
        String txt = "", txts[];
                                                                                        // Button captions
        vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);

        txts = new String[] { "PREV", "EXIT", "NEXT" };                                 // First three
        for(int i = 0; i < 3; i++) {
            Txt.RenderText(txts[i], -1, 0, 0, 170, 37, true, false);
            // BMD[4] is the canvas RenderText fills, so each caption is copied out before the next
            // render. Slots are 180 px apart: i = 1 lands at x 180.
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, i * 180, 13, 0, 0, 170, 37);
        }

        Txt.RenderText("0", -1, 0, 0, 40, 37, true, false);     // Square zero, last in first group
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 590, 13, 0, 0, 40, 37);

        txts = new String[] { "LAUNCH", "DEPLOY", "PLAY", "ACTIVATE", "END TURN" };         // Second big group
        for(int i = 0; i < 5; i++) {
            Txt.RenderText(txts[i], -1, 0, 0, 264, 37, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 710 + i * 270, 13, 0, 0, 264, 37);
        }

        lay = 21;
        // TextBox is the first of six consecutive elements: the shadow, four sides (each pair
        // shares one source rect) and the arrow.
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

        UI.RElem[MaxID].SimpleAdd(0, 0, 20, 20, 1f,                 // Arrow
                lay + 2, 101, 0, 0, 20, 20);
        MaxID++;

        TextBtnRelems = MaxID;

        for (int i = 0; i < 3; i++) {                               // UI btns around text
            // DefaultUIelem returns how many elements it added, so MaxID then points at the free
            // slot for the caption.
            MaxID += UI.DefaultUIelem(2, 0, i * 100, 170, 58, MaxID, 7);
            // Source x i * 180 is the caption slot filled in the first loop; the 58-px height
            // covers the caption copied at y 13.
            UI.RElem[MaxID].SimpleAdd(0, i * 100, 170, 58, 1f, lay + 3, 100,
                    i * 180, 0, 170, 58);
            MaxID++;
        }

        // Draw first (player's) arrow

        vrs.BMD[100].DrawPix(540, 0, 0,
                1484, 890, 40, 48, true);
        ArrID = MaxID;
        // The literal 7 must match ArrCtr. Each arrow samples the 40x48 picture at (540, 0) drawn
        // just above and shows it at 1.5x (60x72).
        for (int i = 0; i < 7; i++) {
            UI.RElem[MaxID].SimpleAdd(0, 0, 60, 72, 1f, lay, 100,
                    540, 0, 40, 48);
            MaxID++;
        }
        vrs.BMD[100].DrawPix(640, 0, 0,                             // Arrow down
                1612, 890, 62, 49, true);
        // Draw default cards
        vrs.BMD[100].DrawPix(0, 330, 3,                              // Card side arrows
                964, 4, 18, 132, true);
        vrs.BMD[100].DrawPix(0, 462, 3,                              // Card side arrows
                964, 296, 18, 132, true);

        vrs.BMD[100].DrawPix(27, 336, 3,
                154, 4, 22, 29, false);
        vrs.BMD[100].DrawPix(27, 365, 3,
                154, 38, 22, 28, false);
        vrs.BMD[100].DrawPix(98, 336, 3,
                176, 4, 22, 29, false);
        vrs.BMD[100].DrawPix(98, 365, 3,
                176, 38, 22, 28, false);
        for (int i = 0; i < 3; i++) {
            // With source 100 this copies from BMD[100] itself: the 57-px top piece at y 336 is
            // repeated at y 401, 466 and 531 (a 65-px step).
            vrs.BMD[100].DrawPix(27, 401 + i * 65, 100,  // middle stripes
                    27, 336, 93, 57, false);
        }
        // Copies the finished left column (x 27, 93x252) to x 138, so the corner pieces and
        // stripes must be drawn before this line.
        vrs.BMD[100].DrawPix(138, 336, 100,  // card border
                27, 336, 93, 252, false);
        UI.ElementPres(100, 248, 336, 100, 91, 57);
        for (int i = 0; i < 3; i++) {
            vrs.BMD[100].DrawPix(248, 401 + i * 65, 100,  // middle stripes
                    248, 336, 93, 57, false);
        }
        vrs.BMD[100].DrawPix(359, 336, 100,  // card border
                248, 336, 93, 252, false);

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
        EngPanels = MaxID;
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
        // 204 px spans both halves of the card art: x 27 to 231 is the left column plus its copy
        // at 138 (138 + 93 = 231).
        UI.RElem[MaxID + 10].SimpleAdd(1389, 115, 204, 252, 1f * UI.Sett_BtnOpac, lay + 3,
                100, 27, 336, 204, 252);
        UI.RElem[MaxID + 11].SimpleAdd(1389, 471, 204, 252, 1f * UI.Sett_BtnOpac, lay + 3,
                100, 27, 336, 204, 252);
        // This region covers the icons drawn at x 476-620, y 349-575 above.
        UI.RElem[MaxID + 12].SimpleAdd(1396, 126, 147, 231, 1f, lay + 3,
                100, 474, 347, 147, 231);
        UI.RElem[MaxID + 13].SimpleAdd(1396, 482, 147, 231, 1f, lay + 3,
                100, 474, 347, 147, 231);

        for (int i = 0; i < 4; i++) {
            UI.RElem[MaxID + 14 + i].SimpleAdd(1434, 118 + i * 65, 40, 52, 1f, lay + 3,
                    100, 590, 3, 40, 52);
            UI.RElem[MaxID + 18 + i].SimpleAdd(1545, 474 + i * 65, 40, 52, 1f, lay + 3,
                    100, 590, 3, 40, 52);
            // Without this guard, i = 0 would write MaxID + 21, the slot the right column takes at
            // i = 3. Offsets 22-24 hold the left column's lower three; its top slot comes from
            // offset 28 with another texture.
            if (i != 0 ) {
                UI.RElem[MaxID + 21 + i].SimpleAdd(1434, 474 + i * 65, 40, 52, 1f, lay + 3,
                        100, 590, 3, 40, 52);
            }
        }
        UI.RElem[MaxID + 25].SimpleAdd(1545, 118, 40, 52, 1f, lay + 3,
                100, 590, 3, 40, 52);
        UI.RElem[MaxID + 26].SimpleAdd(1545, 248, 40, 52, 1f, lay + 3,
                100, 590, 3, 40, 52);
        UI.RElem[MaxID + 27].SimpleAdd(1545, 313, 40, 52, 1f, lay + 3,
                100, 590, 3, 40, 52);

        UI.RElem[MaxID + 28].SimpleAdd(1434, 474, 40, 52, 1f, lay + 3,
                102, 5, 131, 40, 52);
        UI.RElem[MaxID + 29].SimpleAdd(1545, 183, 40, 52, 1f, lay + 3,
                102, 55, 131, 40, 52);

        // Offsets 0 to 29 were filled above. This bump must equal the highest offset plus one, or
        // the next block overwrites them.
        MaxID += 30;
        // Default cards area

        lay = 12;
        HandUiID = MaxID;
        MaxID += UI.DefaultUIelem (0, -14, 838, 1628, 162, MaxID, 4);

        // Default 9 cards

        lay = 15;
        PlrHandID = MaxID;          // Backside of cards
        // Each backside samples one tile of a 3x3 grid of 154-px tiles in BMD[103]; i = 5 takes
        // column 2, row 1, i.e. source (308, 154). All nine start at the same screen position.
        for (int i = 0; i < 9; i++) {
            UI.RElem[MaxID + i].SimpleAdd(10, 842, 154, 154, 1f, lay,
                    103, (i % 3) * 154, (int) (Math.floor(i/3.0) * 154), 154, 154);
        }
        MaxID += 9;

        // Race names

        Txt.SetTextFormat(Txt.Tutorial_TF);
        Txt.TF_align = 1;

        // Names and energy labels read indices i and i + 9, so these arrays need at least 18
        // entries. Five labels go per row at a 404-px pitch: i = 7 goes to x 808, y 157.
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

        vrs.BMD[100].DrawPix(6, 242, 3,
                904, 4, 18, 37, true);
        vrs.BMD[100].DrawPix(6, 279, 3,
                852, 189, 18, 37, true);
        vrs.BMD[100].DrawPix(24, 242, 3,
                852, 4, 18, 37, true);
        vrs.BMD[100].DrawPix(24, 279, 3,
                904, 189, 18, 37, true);

        vrs.BMD[100].DrawPix(48, 242, 0,
                963, 912, 73, 56, true);
        vrs.BMD[100].DrawPix(138, 246, 0,
                1041, 911, 179, 58, true);

        // Copy pieces without blending
        Pixmap.setBlending(Pixmap.Blending.None);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 266, 1840, 478, 50, 50);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696, 266, 1840, 478, 50, 50);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 970, 266, 1864, 478, 50, 50);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 790, 266, 1864, 478, 50, 50);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 390, 1840, 502, 50, 50);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696, 360, 1840, 502, 50, 50);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 970, 390, 1864, 502, 50, 50);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 790, 360, 1864, 502, 50, 50);

        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 316, 1840, 502, 20, 25);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 341, 1840, 502, 20, 24);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 365, 1840, 502, 20, 25);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 1000, 316, 1894, 502, 20, 25);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 1000, 341, 1894, 502, 20, 24);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 1000, 365, 1894, 502, 20, 25);

        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 896, 266, 1864, 478, 25, 20);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 921, 266, 1864, 478, 24, 20);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 945, 266, 1864, 478, 25, 20);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 896, 420, 1864, 532, 25, 20);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 921, 420, 1864, 532, 24, 20);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 945, 420, 1864, 532, 25, 20);

        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696, 316, 1840, 502, 20, 22);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696, 338, 1840, 502, 20, 22);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 820, 316, 1894, 502, 20, 22);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 820, 338, 1894, 502, 20, 22);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 746, 266, 1864, 478, 22, 20);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 768, 266, 1864, 478, 22, 20);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 746, 390, 1864, 532, 22, 20);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 768, 390, 1864, 532, 22, 20);
        Pixmap.setBlending(Pixmap.Blending.SourceOver);

        // Grey frame with a cleared inside
        vrs.BMD[100].Pmap.setColor(new Color(0.25f, 0.25f, 0.25f, 1));
        vrs.BMD[100].Pmap.fillRectangle(698, 428, 116 + 4, 116 + 4);
        // A CLEAR fill only erases under None; under SourceOver a fully transparent colour leaves
        // the pixels unchanged. A 2-px grey frame remains around the cleared 116x116 inside.
        Pixmap.setBlending(Pixmap.Blending.None);
        vrs.BMD[100].Pmap.setColor(Color.CLEAR);
        vrs.BMD[100].Pmap.fillRectangle(700, 430, 116, 116);

        // MOinits takes the next FixBtnCount IDs (MaxID to MaxID + 2) for button glows, so
        // sub-menu IDs start right after them. FixBtnCount has to stay equal to the literal 3 used
        // there.
        SubBtnIDend = SubIDend = SubIDstart = MaxID + FixBtnCount;                                  // Start and end ID's when updating sub-menus

        vrs.BMD[100].DrawToTxtr();
    }

    /**
     * Gives fixed button i the glow element MaxID + i, using the IDs reserved right after PreRnds.
     */
    public static void MOinits() {
        // First three buttons
        for (int i = 0; i < 3; i++) {
            UI.IElem[i].SimpleAdd(0, i * 100, 170, 58,
                    1 + i, MaxID + i, -22, i * 100 - 22, 214, 102, UI.Sett_GlwOpac * 0.5f,
                    25, 3, 208, 84, 107, 51);
        }
        MaxID += 3;
        // Start and end are both FixBtnCount, so no buttons exist past the fixed three yet.
        BtnIDstart = FixBtnCount;
        BtnIDend = FixBtnCount;

        for (int i = 0; i < FixBtnCount; i++) {
            // Glows start hidden. A negative GWid means the button has no glow element.
            if (UI.IElem[i].GWid >= 0) UI.RElem[UI.IElem[i].GWid].Render = false;
        }
    }

}
