package layout

/**
 * How the status bar is arranged, read left to right (N = notification icons, T = time,
 * S = system icons): N_T_S has the clock in the centre section, N_S_T keeps the notification icons
 * on the left, T_S_N puts them on the right.
 */
enum class StatusBarLayoutModel {
    N_T_S,
    N_S_T,
    T_S_N
}
