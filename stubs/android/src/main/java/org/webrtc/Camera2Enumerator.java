package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/*
 * The device's cameras (media engine stand-in, see MediaStreamTrack), read from the system's
 * CameraManager. Its capturer reports start and stop to the source; it draws no frames, since the
 * engine that would read the camera isn't here.
 */
public class Camera2Enumerator {
  private final CameraManager manager;

  public Camera2Enumerator(Context context) {
    manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
  }

  public String[] getDeviceNames() {
    try {
      return manager == null ? new String[0] : manager.getCameraIdList();
    } catch (CameraAccessException e) {
      return new String[0];
    }
  }

  public boolean isFrontFacing(String deviceName) {
    try {
      Integer facing = manager.getCameraCharacteristics(deviceName).get(CameraCharacteristics.LENS_FACING);
      return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
    } catch (CameraAccessException | IllegalArgumentException e) {
      return false;
    }
  }

  public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler handler) {
    return new CameraVideoCapturer() {
      private CapturerObserver observer;
      private boolean running;

      @Override public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {
        this.observer = observer;
      }

      @Override public void startCapture(int width, int height, int framerate) {
        running = true;
        if (observer != null) observer.onCapturerStarted(true);
      }

      @Override public void stopCapture() {
        if (running && observer != null) observer.onCapturerStopped();
        running = false;
      }

      @Override public void dispose() { observer = null; }
    };
  }
}
