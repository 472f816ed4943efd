package com.nimmesh.app.ble;

/**
 * The GATT server side of the radio: peers that connect to this phone write their frames to it.
 */
public class PeripheralRole {
    public final BleMeshRadio radio;

    public PeripheralRole(BleMeshRadio radio) {
        this.radio = radio;
    }
}
