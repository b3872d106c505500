package app.session

import androidx.compose.runtime.ProvidableCompositionLocal
import app.action.EventListener
import app.action.LocalShellEvents
import app.action.LocalShellState
import app.action.ShellState
import com.fenlelix.onecareer.core.model.AccountDeletion

/** The signed-in shell's state, by the name the privacy screen reads the session by. */
val LocalAuthSession: ProvidableCompositionLocal<ShellState> = LocalShellState

/** The shell's listener, by the name the privacy screen hands its deletion results to. */
val LocalAuthController: ProvidableCompositionLocal<EventListener> = LocalShellEvents

/** The scheduled deletion the shell loaded, as the privacy screen reads it. */
val ShellState.accountDeletion: AccountDeletion get() = deletion
