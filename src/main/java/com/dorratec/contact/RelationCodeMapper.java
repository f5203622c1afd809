/*
 * Translates relation codes between two numbering schemes by fixed tables. Unknown inputs give 0
 * from toServerType and 1 from toClientType. Some values round-trip (11 goes to 5 and back to 11),
 * and 32 does too, via 0; input 1 maps to 1 both ways.
 */
package com.dorratec.contact;

public class RelationCodeMapper {
    public static int toServerType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 10:
                return 10;
            case 11:
                return 5;
            case 20:
                return 8;
            case 30:
                return 6;
            case 31:
                return 7;
            default:
                return 0;
        }
    }

    public static int toClientType(int type) {
        switch (type) {
            case 0:
                return 32;
            case 2:
                return 2;
            case 5:
                return 11;
            case 6:
                return 30;
            case 7:
                return 31;
            case 8:
                return 20;
            case 10:
                return 10;
            default:
                return 1;
        }
    }
}
