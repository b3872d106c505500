/*
 * Fetches up to 200 of the current user's cover letter rows from the cover_letters table, most
 * recently updated first, through the repository client's selectRows call.
 */
package app.coverletter.ui

import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository

suspend fun fetchLetters(repo: CoverLetterRepository): Any? =
    repo.client.value.selectRows(
        "cover_letters",
        "select=id,owner_id,resume_id,application_id,title,company_name,job_title,hiring_manager," +
            "motivation,job_description,tone,length,language,template_code,theme,body,content,status,method," +
            "letter_date,updated_at&owner_id=eq.${repo.getCurrentUserId()}&order=updated_at.desc&limit=200",
    )
