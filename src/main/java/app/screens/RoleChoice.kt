/*
 * Lists the five role options for onboarding's first step in display order, each mapped to the
 * lifeStage string that finish saves. The recruiter entry has a null lifeStage, which stops finish
 * before it saves.
 */
package app.screens

import app.theme.AppPalette

val roleChoices =
    listOf(
        RoleChoice("student", "I'm a student", "School, college or university", "college", AppPalette.Student),
        RoleChoice("first_job", "Looking for my first job", "Graduated or graduating soon", "early", AppPalette.FirstJob),
        RoleChoice("professional", "I'm working", "Grow, switch or keep my records", "experienced", AppPalette.Professional),
        RoleChoice("switcher", "Changing careers", "Moving to a new field or role", "switcher", AppPalette.Switcher),
        RoleChoice("recruiter", "I hire people", "Recruiter, hiring manager or placement officer", null, AppPalette.Recruiter),
    )
