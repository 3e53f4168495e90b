/*
 * Reports which motion and field sensors the device has. Each check asks the lazily obtained
 * sensor manager for the default sensor of one type.
 */
package device

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

class SensorInfo(private val application: Application) {
    private val sensorManager by lazy {
        application.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * getDefaultSensor returns null when no sensor of that type exists, so a non-null result means
     * the sensor is present.
     */
    fun hasAccelerometer() =
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null

    fun hasExtraSensor() =
        sensorManager.getDefaultSensor(Sensor.TYPE_MOTION_DETECT) != null

    fun hasGyroscope() = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null

    fun hasMagnetometer() =
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null
}
