/*
 * Lays out and draws bitmap-font text into libGDX Pixmaps, using glyph metrics kept in flat static
 * int arrays. InitFontData fills Fnt with atlas x, y and width for 636 glyphs in three size blocks
 * of 212 and copies digit and icon entries into Num24 and Num18; RenderText reads Fnt, so it gives
 * zero widths until InitFontData has run. RenderText applies a preset through SetTextFormat into
 * the shared TF_ fields, turns the string into glyph and break codes, and splits those codes into
 * words and lines. It then draws glyphs from vrs.BMD[0] into a scratch pixmap and copies each
 * aligned line into vrs.BMD[4]. With Measure set it skips all pixel work and only leaves the size
 * in TF_finWidth and TF_finHeight.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

import net.torlenix.hd3.vrs;

public class Txt {

/**
 * The 636 glyphs form three blocks of 212: the index is the char code minus 33, plus 94 for
 * italics, plus 212 for the fs24 block or 424 for the fs18 block; indexes 188-211 of each block
 * are the Codes icons.
 */
public static int[] Fnt = new int[3180]; //5 ints per glyph: source x, source y, width, space before, space after

/**
 * Holds 23 triples of x, y and width from the fs24 block: the digits 0-9, the glyphs 'x' and '/',
 * nine icons, then two more icons.
 */
public static int[] Num24  =  new int[69];
/**
 * Holds 21 triples from the fs18 block: the digits 0-9, the glyphs 'x' and '/', then nine icons.
 */
public static int[] Num18  =  new int[63];

/**
 * A tag whose four inner characters equal entry k draws glyph k+188 of the current size block; a
 * tag matching no entry draws nothing.
 */
public static String[] Codes = new String[]{"iEhu","iEca","iExy","iEcc","iErv","iEmt","iEtm","iErd","iEar","iRhu","iRca","iRxy","iRcc","iRrv","iRmt","iRtm","iRrd","iRar","iPat","iPdf","iPen","iPar","iPau","iPex"};

// ---------------------------- [ TEXTFORMATTING ] ------------------------------------------------------------

public static int UIbtnCap_TF = 1;
/**
 * Each preset id selects one branch in SetTextFormat.
 */
public static int Cardpopup_TF = 2;
public static int FpsString_TF = 3;

public static int Dialog_TF = 4;
public static int NameCaps2418 = 5;
public static int NameCaps18 = 6;

public static int Tutorial_TF = 7;



/**
 * These settings persist between calls, since only SetTextFormat writes them.
 */
public static int TF_align = 0;
public static int TF_linebreakPix = 0;
public static int TF_paragraphPix = 0;
public static int TF_charSpace = 0;
public static int TF_spaceSize = 0;
public static int TF_tabSize = 0;
public static boolean TF_wordWrap = false;
public static boolean TF_smallCaps = false;

public static final int TF_alignLeft = 0;
public static final int TF_alignCenter = 1;
public static final int TF_alignRight = 2;

/**
 * Hold the results of the last RenderText: the widest line and the total height, in pixels.
 */
public static int TF_finHeight = 0;
public static int TF_finWidth = 0;

/**
 * Words are drawn here first, then each line is copied to the target; each call clears only an
 * rw+5 by rh+5 corner.
 */
private static Pixmap TmpTxtBMD = new Pixmap(2048, 1024, Pixmap.Format.RGBA8888);

// ---------------------------- [ SETTEXTFORMAT ] --------------------------------------------------------------
public static void SetTextFormat(int TFid){
	
	// The two gaps are reset on every call, so a preset that leaves them alone gets 37 and 50,
	// while the other TF_ fields keep what the previous preset set.
	TF_linebreakPix = 37;
	TF_paragraphPix = 50;
	
	if (TFid == UIbtnCap_TF){
		TF_align = TF_alignCenter;
		TF_charSpace = 1;
		TF_spaceSize = 10;
		TF_wordWrap = false;
		TF_smallCaps = false;
	}
	
	if (TFid == Cardpopup_TF){
		TF_align = TF_alignLeft;
		TF_charSpace = 0;
		TF_spaceSize = 7;
		TF_linebreakPix = 28;
		TF_paragraphPix = 37;
		TF_wordWrap = true;
		TF_smallCaps = false;
	}
	
	if (TFid == FpsString_TF){
		TF_align = TF_alignLeft;
		TF_charSpace = 0;
		TF_spaceSize = 10;
		TF_wordWrap = false;
		TF_smallCaps = false;
	}
	
	if (TFid == Dialog_TF){
		TF_align = TF_alignCenter;
		TF_charSpace = 0;
		TF_spaceSize = 10;
		TF_linebreakPix = 38;
		TF_wordWrap = true;
		TF_smallCaps = false;
	}
	
	if (TFid == NameCaps2418){
		TF_align = TF_alignLeft;
		TF_charSpace = -1;
		TF_spaceSize = 7;
		TF_wordWrap = false;
		TF_smallCaps = true;
	}
	
	if (TFid == NameCaps18){
		TF_align = TF_alignLeft;
		TF_charSpace = -1;
		TF_spaceSize = 6;
		TF_wordWrap = false;
		TF_smallCaps = false;
	}
	
	if (TFid == Tutorial_TF){
		TF_align = TF_alignLeft;
		TF_charSpace = 0;
		TF_spaceSize = 8;
		TF_linebreakPix = 30;
		TF_wordWrap = true;
		TF_smallCaps = false;
	}
	
	// A tab is three spaces wide, e.g. a spaceSize of 7 gives 21.
	TF_tabSize = TF_spaceSize * 3;
}

// ---------------------------- [ RENDERTEXT ] ----------------------------------------------------------------
public static void RenderText(String text, int TFid, float rx, float ry, float rw, float rh, boolean UseCodes, boolean Measure){
	
int i = 0;
int italics = 0;
int Fsize = 0;

int j = 0;
int k = 0; //tmp

int cCtr = 0;
int asc = 0;

	i = text.length();
	// One code per input character is enough, because escapes and tags consume at least as many
	// characters as the codes they emit.
	int[] cds =  new int[i];
	cCtr = 0;
	
	for (j = 0; j < i; j++){cds[j] = -1;}
	
	// An id of 0 or less keeps the current TF_ settings.
	if (TFid > 0){
		SetTextFormat(TFid);
	}
	
	TF_finHeight = 0;
	TF_finWidth = 0;
	
	for(j = 0; j < i; j++){
		asc = text.charAt(j);
		// A backslash followed by n becomes line-break code 901 and the n is skipped; any other
		// backslash is drawn as a glyph.
		if (asc == 92){

			if (j+1 < i){
				if (text.charAt(j+1) == 110){
					cds[cCtr] = 901;
					j++;
				} else {
				cds[cCtr] = asc-33+italics;
				}
			} else {
			cds[cCtr] = asc-33+italics;
			}
			cCtr++;
		} else if (asc == 60 && UseCodes){
			if (j+5<i){
				
				if (text.charAt(j+5) == 62){

					if (text.substring(j,j+6).equals("<ital>")){
						if (italics == 0){
							// Italic glyphs sit 94 entries after the plain ones in each block, and
							// each <ital> toggles them.
							italics = 94;
						} else {
							italics = 0;
						}
					} else if (text.substring(j,j+6).equals("<fs24>")){
						if (Fsize != 212){
							// A size tag switches to block 212 or 424 and back to 0 when the same
							// tag repeats; one size tag replaces the other.
							Fsize = 212;
						} else {
							Fsize = 0;
						}
					} else if (text.substring(j,j+6).equals("<fs18>")){
						if (Fsize != 424){
							Fsize = 424;
						} else {
							Fsize = 0;
						}
					} else if (text.substring(j,j+6).equals("<para>")){
						cds[cCtr] = 902;
						cCtr++;
					} else if (text.substring(j,j+6).equals("<tabs>")){
						cds[cCtr] = 899;
						cCtr++;
					} else {
						for (k = 0; k < 24; k++){
							if (text.substring(j+1,j+5).equals(Codes[k])){
								// Icons take the size offset but not the italics offset.
								cds[cCtr] = k+188+Fsize;
								cCtr++;
							}
						}
					}
					j+=5;
				} else {
					cds[cCtr] = asc-33+italics+Fsize;
					cCtr++;
				}
			} else {
				cds[cCtr] = asc-33+italics+Fsize;
				cCtr++;		
			}
		} else {
			// Break codes 900 (space), 901 (newline) and 902 (paragraph), plus tab 899, share this
			// array with glyph indexes, all of which stay below 899.
			if (asc == 32){
				cds[cCtr] = 900;
			} else if (asc == 10){
				cds[cCtr] = 901;
			} else if (TF_smallCaps && asc >= 97 && asc <= 122 && Fsize < 424){
				cds[cCtr] = asc+180-33+italics+Fsize;
			} else {
				cds[cCtr] = asc-33+italics+Fsize;
			}
			cCtr++;
		}
	}
	
	
	boolean renderDone = false;
	
	boolean wordEnd = false;
	
	// Holds one word: the codes below 900, tabs included, up to the next break code.
	int[] word = new int[64];
	int idx = 0;
	int wrdID = 0;
	// lastbreak is the break before the current word (-1 for the first word), and nextbreak is the
	// break that ends it.
	int lastbreak = -1;
	int nextbreak = -1;
	
	int wordwidth = 0;
	int currLinewidth = 0;
	
	int totLineCtr = 0;
	
	boolean renderWord = false;
	
	// Each line gets the gap below it and its width, for up to 32 lines; the last line's gap stays
	// 0.
	int[] lineheights = new int[32];
	int[] linewidths = new int[32];
	
	for (i = 0; i < 32; i++){
		lineheights[i] = 0;
		linewidths[i] = -1; //marks unused line for latertext adjustment
	}
	
	
	int maxLinewidth = Math.round(rw);
	int maxTextheight = Math.round(rh);
	
	int RndX = 0;
	int RndY = 0;
	int ActX = 0;
	
	// With blending off, the clear writes transparent pixels instead of blending them onto the old
	// ones.
	if (!Measure){
		TmpTxtBMD.setColor(Color.CLEAR);
		Pixmap.setBlending(Pixmap.Blending.None);
		TmpTxtBMD.fillRectangle(0,0, maxLinewidth+5, maxTextheight+5);
		Pixmap.setBlending(Pixmap.Blending.SourceOver);
	}
	
	while(!renderDone){
		
		for (i = 0; i < 64; i++){
			word[i] = -1;
		}
		
		wrdID = 0;
		wordEnd = false;
		while(!wordEnd){
			if (idx < cCtr){
				if (cds[idx] < 900){
					word[wrdID] = cds[idx];
					wrdID++;
				} else {
					wordEnd = true;
					nextbreak = cds[idx];
				}
				idx++;
			} else {
				renderDone = true;
				wordEnd = true;
			}
		}
		
		wordwidth = 0;
		for (i = 0; i < wrdID; i++){
			if (word[i] == 899){
				wordwidth += TF_tabSize;
			} else {
				// Each glyph adds its width plus its before and after spacing, then charSpace is
				// added once between neighbours, e.g. widths 10 and 12 with no side spacing and a
				// charSpace of 1 give 23.
				wordwidth += Fnt[(word[i]*5)+2] + Fnt[(word[i]*5)+3] + Fnt[(word[i]*5)+4];
			}
		}
		wordwidth += (wrdID-1)*TF_charSpace;
		
		renderWord = true;
		
		if (lastbreak == -1){
			linewidths[totLineCtr] = wordwidth;
			currLinewidth = wordwidth;
		}
		
		if (lastbreak == 900){
			
			if (TF_wordWrap){
				
				// When wrapping, a word that would overflow moves to a new line if another 37 px
				// cell still fits below, e.g. rh 100, RndY 38 and gap 38 give 113 > 100, so the
				// word is dropped but layout goes on.
				if (currLinewidth+wordwidth+TF_spaceSize+TF_charSpace > maxLinewidth){
					if (RndY+37+TF_linebreakPix > maxTextheight){
						renderWord = false;
					} else {
						totLineCtr++;
						linewidths[totLineCtr] = wordwidth;
						currLinewidth = wordwidth;
						lineheights[totLineCtr-1] = TF_linebreakPix;
						RndX = 0;
						RndY += TF_linebreakPix;
					}
				} else {
					RndX += TF_spaceSize+TF_charSpace;
					linewidths[totLineCtr] += TF_spaceSize+wordwidth+TF_charSpace;
					currLinewidth += TF_spaceSize+wordwidth+TF_charSpace;
				}
				
			} else {
				// Without wrapping, words are appended until the line is already past
				// maxLinewidth, and the recorded width is capped at maxLinewidth so alignment and
				// the copy stay within rw.
				if (currLinewidth > maxLinewidth){
					renderWord = false;
				} else {
					linewidths[totLineCtr] += TF_spaceSize+wordwidth+TF_charSpace;
					currLinewidth += TF_spaceSize+wordwidth+TF_charSpace;
					RndX += TF_spaceSize+TF_charSpace;
					if (linewidths[totLineCtr] > maxLinewidth){
						linewidths[totLineCtr] = maxLinewidth;
					}
				}
			}
			
		}
		
		// A newline or paragraph starts a new line with its own gap; if that line would not fit,
		// layout stops for the rest of the text.
		if (lastbreak == 901 || lastbreak == 902){
			
			if (lastbreak == 901){
				i = TF_linebreakPix;
			}
			if (lastbreak == 902){
				i = TF_paragraphPix;
			}
			if (RndY+37+i > maxTextheight){
				renderWord = false;
				renderDone = true;
			} else {
				totLineCtr++;
				linewidths[totLineCtr] = wordwidth;
				currLinewidth = wordwidth;
				
				lineheights[totLineCtr-1] = i;
				
				RndX = 0;
				if (lastbreak == 901){
					RndY += TF_linebreakPix;
				}
				if (lastbreak == 902){
					RndY += TF_paragraphPix;
				}
			}
		}
		
		// Each glyph is shifted by its before spacing, then followed by its width, after spacing
		// and charSpace, matching how wordwidth was summed.
		if (renderWord){
			ActX = RndX;
			for (i = 0; i < wrdID; i++){
				if (word[i] == 899){
					ActX += TF_tabSize+TF_charSpace;
				} else {
					ActX += Fnt[(word[i]*5)+3];
					
					if (!Measure){
						// Copies a cell of the glyph's width by 37 px from the atlas.
						TmpTxtBMD.drawPixmap(vrs.BMD[0].Pmap, ActX, RndY, Fnt[(word[i]*5)], Fnt[(word[i]*5)+1], Fnt[(word[i]*5)+2], 37);
					}
					
					ActX += Fnt[(word[i]*5)+2] + Fnt[(word[i]*5)+4] + TF_charSpace;
				}
			}
		}
		
		lastbreak = nextbreak;
		
		// RndX advances even for a word that was not drawn.
		RndX += wordwidth;
	}
	
// Blending stays None after this clear, so the line copies below replace target pixels,
// transparent ones included.
if (!Measure){
	vrs.BMD[4].Pmap.setColor(Color.CLEAR);
	Pixmap.setBlending(Pixmap.Blending.None);
	vrs.BMD[4].Pmap.fillRectangle((int)rx,(int)ry,(int)rw,(int)rh);
	Pixmap.setBlending(Pixmap.Blending.None);
}

int Yoff = 0;
int Xoff = 0;
int BlockHeight = 37;
int BlockOffset = 0;

// Centering uses half the spare width, e.g. rw 200 and a 150 px line give an Xoff of 25; right
// alignment gives 50.
for (i = 0; i <= totLineCtr; i++){
	if (TF_align == TF_alignLeft){Xoff = 0;}
	if (TF_align == TF_alignCenter){Xoff = Math.round(((float)maxLinewidth-linewidths[i])*0.5f);}
	if (TF_align == TF_alignRight){Xoff = maxLinewidth-linewidths[i];}
	
	if (!Measure){
		
		// When lines are closer than the 37 px cell, only a middle strip as tall as the gap is
		// copied; e.g. a gap of 28 gives an offset of round(4.5)=5 and a height of 28, so the
		// strips of consecutive lines tile without overlapping.
		if (TF_linebreakPix < 37){
			BlockOffset =  Math.round((37-TF_linebreakPix)*0.5f);
			BlockHeight = TF_linebreakPix;
		}
		
		
		
		vrs.BMD[4].Pmap.drawPixmap(TmpTxtBMD, (int)rx+Xoff, (int)ry+Yoff+BlockOffset, 0, Yoff+BlockOffset, linewidths[i], BlockHeight);
	}
	
	Yoff += lineheights[i];
}


for (i = 0; i <= totLineCtr; i++){
	if (linewidths[i] > TF_finWidth){
		TF_finWidth = linewidths[i];
	}
}

// The height is the sum of the gaps plus one 37 px cell.
TF_finHeight = Yoff+37;
	
}

// ---------------------------- [ INITFONTDATA ] ---------------------------------------------------------------
public static void InitFontData(){
	int i = 0;
	int j = 0;
	
	for (i = 0; i < 1060; i++){
		Fnt[i] = 0;
	}
	
// Each run below writes x (accumulated from a start x), a y row and a width for consecutive
// glyphs; rows are 37 px apart, matching the cell height RenderText draws.
int[] chr = new int[]{25,20,23,22,18,17,24,21,7,19,21,18,28,23,25,20,27,21,21,21,22,26,34,24,23,20};

j = 0;
// Plain A-Z, glyphs 32-57, on row 0.
for (i = 0; i < 26; i++){
	Fnt[(i*5)+160] = j; //x
	Fnt[(i*5)+161] = 0; //y
	Fnt[(i*5)+162] = chr[i]; //originalwidth
	j += chr[i];
}

chr = new int[]{25,22,23,24,22,21,25,25,11,22,24,18,32,27,25,23,26,24,22,22,25,26,34,27,23,24};

j = 0;
// Italic A-Z, glyphs 126-151.
for (i = 0; i < 26; i++){
	Fnt[(i*5)+630] = j;
	Fnt[(i*5)+631] = 148;
	Fnt[(i*5)+632] = chr[i];
	j += chr[i];
}

chr = new int[]{18,19,17,19,18,14,19,17,8,9,17,7,27,17,19,19,19,12,17,14,17,19,29,19,19,16};

j = 0;
// Plain a-z, glyphs 64-89.
for (i = 0; i < 26; i++){
	Fnt[(i*5)+320] = j;
	Fnt[(i*5)+321] = 37;
	Fnt[(i*5)+322] = chr[i];
	j += chr[i];
}

chr = new int[]{18,20,17,22,18,16,21,19,11,14,20,11,29,19,20,21,21,15,17,14,20,19,29,22,19,19};

j = 0;
for (i = 0; i < 26; i++){
	Fnt[(i*5)+790] = j;
	Fnt[(i*5)+791] = 185;
	Fnt[(i*5)+792] = chr[i];
	j += chr[i];
}

chr = new int[]{8,16,23,19,32,26,9,9,9,16,22,10,11,7,14,19,12,19,18,20,19,19,18,19,19,7,10,22,22,22,18,33};

j = 0;
// Glyphs 0-31, the characters '!' to '@'.
for (i = 0; i < 32; i++){
	Fnt[(i*5)] = j;
	Fnt[(i*5)+1] = 74;
	Fnt[(i*5)+2] = chr[i];
	j += chr[i];
}

chr = new int[]{11,18,25,20,30,25,11,12,12,16,22,11,12,7,18,20,13,22,20,21,20,20,20,20,20,10,12,23,23,24,17,34};

j = 0;
for (i = 0; i < 32; i++){
	Fnt[(i*5)+470] = j;
	Fnt[(i*5)+471] = 222;
	Fnt[(i*5)+472] = chr[i];
	j += chr[i];
}

chr = new int[]{10,14,10,20,18,10};

j = 0;
// Glyphs 58-63, '[' to '`', start at x 547.
for (i = 0; i < 6; i++){
	Fnt[(i*5)+290] = 547+j;
	Fnt[(i*5)+291] = 74;
	Fnt[(i*5)+292] = chr[i];
	j += chr[i];
}

chr = new int[]{15,9,15,20,19,9};

j = 0;
for (i = 0; i < 6; i++){
	Fnt[(i*5)+760] = 589+j;
	Fnt[(i*5)+761] = 222;
	Fnt[(i*5)+762] = chr[i];
	j += chr[i];
}

chr = new int[]{15,5,15,19};

j = 0;
// Glyphs 90-93, '{' to '~'.
for (i = 0; i < 4; i++){
	Fnt[(i*5)+450] = 629+j;
	Fnt[(i*5)+451] = 74;
	Fnt[(i*5)+452] = chr[i];
	j += chr[i];
}

chr = new int[]{18,11,17,20};

j = 0;
for (i = 0; i < 4; i++){
	Fnt[(i*5)+920] = 676+j;
	Fnt[(i*5)+921] = 222;
	Fnt[(i*5)+922] = chr[i];
	j += chr[i];
}


chr = new int[]{31,27,31,31,31,28,33,30,25,29,45,33,45,45,41,39,31,29,30,26,31,31,31,31};

j = 0;
// Icons, glyphs 188-211, on row 111.
for (i = 0; i < 24; i++){
	Fnt[(i*5)+940] = j; //x
	Fnt[(i*5)+941] = 111; //y
	Fnt[(i*5)+942] = chr[i]; //originalwidth
	j += chr[i];
}

// Shifts every entry of the first block by the same atlas offset.
for (i = 0; i < 212; i++){
	Fnt[(i*5)] += 768;
	Fnt[(i*5)+1] += 296;
}

chr = new int[]{19,16,18,18,14,14,19,17,7,15,17,14,22,18,19,16,21,17,17,16,18,20,26,19,18,15};

j = 0;
// The fs24 block repeats the same layout, starting with 'A' at glyph 244 (212+32).
for (i = 0; i < 26; i++){
	Fnt[(i*5)+1220] = j; //x
	Fnt[(i*5)+1221] = 0; //y
	Fnt[(i*5)+1222] = chr[i]; //originalwidth
	j += chr[i];
}

chr = new int[]{19,18,18,19,17,17,19,20,10,17,19,15,25,21,20,18,20,19,18,17,20,20,26,21,18,18};

j = 0;
for (i = 0; i < 26; i++){
	Fnt[(i*5)+1690] = j;
	Fnt[(i*5)+1691] = 148;
	Fnt[(i*5)+1692] = chr[i];
	j += chr[i];
}

chr = new int[]{13,15,13,15,14,11,15,14,6,8,14,6,22,14,15,15,15,10,13,12,14,15,23,15,15,12};

j = 0;
for (i = 0; i < 26; i++){
	Fnt[(i*5)+1380] = j;
	Fnt[(i*5)+1381] = 37;
	Fnt[(i*5)+1382] = chr[i];
	j += chr[i];
}

chr = new int[]{15,16,13,17,14,12,17,15,9,12,15,9,23,16,15,17,16,12,14,12,15,15,23,17,15,14};

j = 0;
for (i = 0; i < 26; i++){
	Fnt[(i*5)+1850] = j;
	Fnt[(i*5)+1851] = 185;
	Fnt[(i*5)+1852] = chr[i];
	j += chr[i];
}

chr = new int[]{6,13,17,15,25,20,8,8,8,12,18,8,9,6,11,15,10,15,15,16,14,15,15,15,15,6,8,18,18,18,14,25};

j = 0;
for (i = 0; i < 32; i++){
	Fnt[(i*5)+1060] = j;
	Fnt[(i*5)+1061] = 74;
	Fnt[(i*5)+1062] = chr[i];
	j += chr[i];
}

chr = new int[]{9,14,19,16,24,19,9,10,10,12,17,9,9,7,14,15,11,17,15,16,16,15,16,16,16,8,10,18,18,18,13,27};

j = 0;
for (i = 0; i < 32; i++){
	Fnt[(i*5)+1530] = j;
	Fnt[(i*5)+1531] = 222;
	Fnt[(i*5)+1532] = chr[i];
	j += chr[i];
}

chr = new int[]{8,11,8,16,14,8};

j = 0;
for (i = 0; i < 6; i++){
	Fnt[(i*5)+1350] = 436+j;
	Fnt[(i*5)+1351] = 74;
	Fnt[(i*5)+1352] = chr[i];
	j += chr[i];
}

chr = new int[]{12,5,11,15};

j = 0;
for (i = 0; i < 4; i++){
	Fnt[(i*5)+1510] = 501+j;
	Fnt[(i*5)+1511] = 74;
	Fnt[(i*5)+1512] = chr[i];
	j += chr[i];
}

chr = new int[]{12,8,12,16,15,8};

j = 0;
for (i = 0; i < 6; i++){
	Fnt[(i*5)+1820] = 463+j;
	Fnt[(i*5)+1821] = 222;
	Fnt[(i*5)+1822] = chr[i];
	j += chr[i];
}

chr = new int[]{14,9,14,15};

j = 0;
for (i = 0; i < 4; i++){
	Fnt[(i*5)+1980] = 534+j;
	Fnt[(i*5)+1981] = 222;
	Fnt[(i*5)+1982] = chr[i];
	j += chr[i];
}


chr = new int[]{24,20,24,24,24,22,26,24,20,22,34,26,34,34,32,30,24,22,23,21,23,23,23,23};

j = 0;
for (i = 0; i < 24; i++){
	Fnt[(i*5)+2000] = j; //x
	Fnt[(i*5)+2001] = 111; //y
	Fnt[(i*5)+2002] = chr[i]; //originalwidth
	j += chr[i];
}

for (i = 212; i < 424; i++){
	Fnt[(i*5)] += 778;
	Fnt[(i*5)+1] += 555;
}

chr = new int[]{15,13,13,14,12,11,14,13,5,11,13,11,17,14,15,13,16,13,13,13,14,15,20,15,14,12};

j = 0;
for (i = 0; i < 26; i++){
	Fnt[(i*5)+2280] = j; //x
	Fnt[(i*5)+2281] = 0; //y
	Fnt[(i*5)+2282] = chr[i]; //originalwidth
	j += chr[i];
}


chr = new int[]{15,14,14,15,14,14,15,15,7,14,15,11,19,16,15,14,15,15,14,13,15,15,20,17,14,14};

j = 0;
for (i = 0; i < 26; i++){
	Fnt[(i*5)+2750] = j;
	Fnt[(i*5)+2751] = 148;
	Fnt[(i*5)+2752] = chr[i];
	j += chr[i];
}

chr = new int[]{11,10,10,10,8,8,11,9,5,9,10,9,13,11,11,9,12,10,10,10,10,12,15,11,10,9};

j = 0;
for (i = 0; i < 26; i++){
	Fnt[(i*5)+2440] = j;
	Fnt[(i*5)+2441] = 37;
	Fnt[(i*5)+2442] = chr[i];
	j += chr[i];
}

chr = new int[]{11,10,11,11,10,10,12,11,6,11,11,9,14,12,11,10,12,11,11,10,12,11,15,13,11,11};

j = 0;
for (i = 0; i < 26; i++){
	Fnt[(i*5)+2910] = j;
	Fnt[(i*5)+2911] = 185;
	Fnt[(i*5)+2912] = chr[i];
	j += chr[i];
}

chr = new int[]{5,10,14,12,19,16,7,7,7,10,13,7,8,5,8,12,8,12,11,12,12,12,12,12,12,5,7,14,14,14,11,20};

j = 0;
for (i = 0; i < 32; i++){
	Fnt[(i*5)+2120] = j;
	Fnt[(i*5)+2121] = 74;
	Fnt[(i*5)+2122] = chr[i];
	j += chr[i];
}

chr = new int[]{7,11,15,13,18,15,7,8,8,10,13,7,8,6,11,12,9,14,13,13,13,13,12,13,13,6,8,14,14,15,11,21};

j = 0;
for (i = 0; i < 32; i++){
	Fnt[(i*5)+2590] = j;
	Fnt[(i*5)+2591] = 222;
	Fnt[(i*5)+2592] = chr[i];
	j += chr[i];
}

chr = new int[]{7,9,7,12,12,7};

j = 0;
for (i = 0; i < 6; i++){
	Fnt[(i*5)+2410] = 348+j;
	Fnt[(i*5)+2411] = 74;
	Fnt[(i*5)+2412] = chr[i];
	j += chr[i];
}

chr = new int[]{10,4,9,12};

j = 0;
for (i = 0; i < 4; i++){
	Fnt[(i*5)+2570] = 402+j;
	Fnt[(i*5)+2571] = 74;
	Fnt[(i*5)+2572] = chr[i]; //originalwidth
	j += chr[i];
}

chr = new int[]{9,6,10,12,12,6};

j = 0;
for (i = 0; i < 6; i++){
	Fnt[(i*5)+2880] = 371+j;
	Fnt[(i*5)+2881] = 222;
	Fnt[(i*5)+2882] = chr[i]; //originalwidth
	j += chr[i];
}

chr = new int[]{11,7,11,13};

j = 0;
for (i = 0; i < 4; i++){
	Fnt[(i*5)+3040] = 426+j;
	Fnt[(i*5)+3041] = 222;
	Fnt[(i*5)+3042] = chr[i]; //originalwidth
	j += chr[i];
}

chr = new int[]{18,16,18,18,18,16,19,18,15,17,25,19,25,26,24,22,19,17,18,16,18,19,19,18};

j = 0;
for (i = 0; i < 24; i++){
	Fnt[(i*5)+3060] = j;
	Fnt[(i*5)+3061] = 111;
	Fnt[(i*5)+3062] = chr[i];
	j += chr[i];
}

// The fs18 block gets its own offset on the same y as the fs24 block.
for (i = 424; i < 636; i++){
	Fnt[(i*5)] += 1380;
	Fnt[(i*5)+1] += 555;
}

//24
for (i = 0; i < 10; i++){
	
	// The fs24 digits are glyphs 227-236 (212+15 onward).
	Num24[(i*3)] = Fnt[(i+227)*5];
	Num24[(i*3)+1] = Fnt[((i+227)*5)+1];
	Num24[(i*3)+2] = Fnt[((i+227)*5)+2];
	
}

	for (i = 0; i < 3; i++){
		// Offset 1495 is glyph 299 (212+87, 'x'), and 1130 is glyph 226 (212+14, '/').
		Num24[30+i] = Fnt[1495+i];
		Num24[33+i] = Fnt[1130+i];
	}

for (i = 0; i < 9; i++){
	
	// Glyphs 400-408 are the first nine fs24 icons (212+188).
	Num24[(i*3)+36] = Fnt[(i+400)*5];
	Num24[(i*3)+37] = Fnt[((i+400)*5)+1];
	Num24[(i*3)+38] = Fnt[((i+400)*5)+2];
	
}

	for (i = 0; i < 3; i++){
		// Offsets 2090 and 2095 are glyphs 418 and 419, icons 18 and 19.
		Num24[63+i] = Fnt[2090+i];
		Num24[66+i] = Fnt[2095+i];
	}

//18
for (i = 0; i < 10; i++){
	
	// The fs18 digits are glyphs 439-448 (424+15 onward).
	Num18[(i*3)] = Fnt[(i+439)*5];
	Num18[(i*3)+1] = Fnt[((i+439)*5)+1];
	Num18[(i*3)+2] = Fnt[((i+439)*5)+2];
	
}

for (i = 0; i < 3; i++){
	Num18[30+i] = Fnt[2555+i];
	Num18[33+i] = Fnt[2190+i];
}

for (i = 0; i < 9; i++){
	
	// Glyphs 612-620 are the first nine fs18 icons (424+188).
	Num18[(i*3)+36] = Fnt[(i+612)*5];
	Num18[(i*3)+37] = Fnt[((i+612)*5)+1];
	Num18[(i*3)+38] = Fnt[((i+612)*5)+2];
	
}

}

}
