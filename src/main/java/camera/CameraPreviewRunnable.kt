package camera

/** Callback run for the camera preview. */
interface CameraPreviewRunnable : Runnable
