package tasks

import androidx.profileinstaller.ProfileInstaller
import app.audio2.AudioVolumeEncoder
import java.io.Serializable

/**
 * Kind 3: hands a profile result (code and data) to the diagnostics callback of the encoder's
 * profile role, on the executor that runs this task.
 */
class EncoderTask(
    val encoder: AudioVolumeEncoder,
    val code: Int,
    val data: Serializable?,
    val kind: Int
) : Runnable {
    override fun run() {
        (encoder.manager as ProfileInstaller.DiagnosticsCallback).onResultReceived(code, data)
    }
}
