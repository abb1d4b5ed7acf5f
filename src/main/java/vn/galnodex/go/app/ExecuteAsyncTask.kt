/*
 * Runs onPreExecute, then doInBackground on Dispatchers.IO, then onPostExecute with its result,
 * all inside one coroutine.
 */
package vn.galnodex.go.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun executeAsyncTask(
    onPreExecute: () -> Unit,
    doInBackground: suspend (suspend (Any?) -> Unit) -> Any?,
    onPostExecute: (Any?) -> Unit,
    onProgressUpdate: (Any?) -> Unit
) {
    onPreExecute()
    val result = withContext(Dispatchers.IO) {
        // doInBackground gets a publish callback that runs onProgressUpdate on Main.
        doInBackground {
            withContext(Dispatchers.Main) { onProgressUpdate(it) }
        }
    }
    onPostExecute(result)
}
