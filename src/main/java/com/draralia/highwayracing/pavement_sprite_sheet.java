/*
 * Integer indices 0 to 7 naming entries of a pavement sheet.
 */
package com.draralia.highwayracing;

public interface pavement_sprite_sheet {
	int P0_ID = 0;
	int P03_A_ID = 1;
	int P03_B_ID = 2;
	int P03_ID = 3;
	int P1_ID = 4;
	int P2_ID = 5;
	int BLANK_ID = 6;
	int STRIP_ID = 7;
}
