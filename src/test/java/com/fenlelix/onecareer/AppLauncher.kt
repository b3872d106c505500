package com.fenlelix.onecareer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: starts the app (MainActivity) under Robolectric and prints what the screen shows.
 *   mvn -q test -Dtest=AppLauncher [-Dapp.link=onecareer://...] [-Dapp.clicks=Sign in,...]
 *       [-Dapp.shot=target/launch.png]
 * Surefire leaves it out of the normal run; -Dtest overrides that.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun launch() {
        val context = ApplicationProvider.getApplicationContext<OneCareerApp>()
        val intent = Intent(context, MainActivity::class.java)
        System.getProperty("app.link")?.takeIf { it.isNotBlank() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            rule.waitForIdle()
            Thread.sleep(1_000)
            rule.waitForIdle()
            println("== launched MainActivity")
            println(rule.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
            System.getProperty("app.clicks")?.split(',')?.filter { it.isNotBlank() }?.forEach { label ->
                println("== click \"$label\"")
                rule.onNodeWithText(label).performClick()
                rule.waitForIdle()
                println(rule.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
            }
            System.getProperty("app.shot")?.takeIf { it.isNotBlank() }?.let { path ->
                scenario.onActivity { activity ->
                    val root = activity.window.decorView
                    val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                    root.draw(Canvas(bmp))
                    File(path).outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("== screenshot ${bmp.width}x${bmp.height} -> ${File(path).absolutePath}")
                }
            }
        }
    }
}
