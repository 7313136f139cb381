/*
 * Task whose execution only reports the downloaded file's full path to the progress listener.
 */
package com.ralbero.update;

public final class LocalPatchTask extends UpdateTask {
     @Override
     public final void execute(String installDir, UpdateCallback callback) {
          progressListener.onMessage(directory + "/" + fileName);
     }
}
