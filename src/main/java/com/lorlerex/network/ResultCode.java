/*
 * Outcomes of PacketHelper.checkPacket; NetworkManager.onUnsent acts only on SUCCESS.
 */
package com.lorlerex.network;

public enum ResultCode {
    SUCCESS, NOT_MSGPACKET, OUT_OF_MEMORY, LACK_DATA, DECODE_ERROR, DESCRYPT_ERROR, UIN_ERROR, HEAD_ERROR_CODE;
}
