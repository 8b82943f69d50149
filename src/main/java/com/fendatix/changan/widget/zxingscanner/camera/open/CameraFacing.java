package com.fendatix.changan.widget.zxingscanner.camera.open;

/**
 * Represents the physical camera position on the device relative to the display.
 */
public enum CameraFacing {
	/**
	 * Constant order matters, so do not reorder or insert values before these.
	 */
	BACK,  // must be value 0
	FRONT  // must be value 1
}
