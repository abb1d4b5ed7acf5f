// Stand-in for com.masoudss:waveformseekbar: the listeners of WaveformSeekBar.
package com.masoudss.lib

interface SeekBarOnProgressChanged {
    fun onProgressChanged(waveformSeekBar: WaveformSeekBar, progress: Float, fromUser: Boolean)
}

interface DrawCompletionListener {
    fun onDrawComplete()
}

interface OnGetDataListener {
    fun onPostExecute(samples: IntArray?)
}
