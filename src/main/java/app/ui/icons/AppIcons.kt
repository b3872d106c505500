/*
 * Maps the names screens use to Material outlined icons, so many names point at one image. Every
 * property is a @JvmField, which in an object makes it a static field that Java reads directly.
 * The first access to AppIcons runs every initializer, calling each listed Icons.Outlined getter
 * at once. Fields follow character order, with capitalised names before lower-case ones. Each
 * field holds its own reference, so repointing one name leaves its look-alikes unchanged. The
 * suppression silences warnings for outlined icons Material also offers as auto-mirrored, such as
 * ArrowForward and HelpOutline.
 */
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountBalance
import androidx.compose.material.icons.outlined.AccountBalanceWallet
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.AltRoute
import androidx.compose.material.icons.outlined.Approval
import androidx.compose.material.icons.outlined.ArrowForward
import androidx.compose.material.icons.outlined.Article
import androidx.compose.material.icons.outlined.Assignment
import androidx.compose.material.icons.outlined.Assistant
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Badge
import androidx.compose.material.icons.outlined.Balance
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material.icons.outlined.Business
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material.icons.outlined.Campaign
import androidx.compose.material.icons.outlined.CardGiftcard
import androidx.compose.material.icons.outlined.Category
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Checklist
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material.icons.outlined.CloudQueue
import androidx.compose.material.icons.outlined.Code
import androidx.compose.material.icons.outlined.Collections
import androidx.compose.material.icons.outlined.ContactPage
import androidx.compose.material.icons.outlined.Contacts
import androidx.compose.material.icons.outlined.ContentPaste
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material.icons.outlined.CreditCardOff
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.DeleteSweep
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Diversity3
import androidx.compose.material.icons.outlined.DoNotDisturbOn
import androidx.compose.material.icons.outlined.Draw
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material.icons.outlined.Event
import androidx.compose.material.icons.outlined.EventAvailable
import androidx.compose.material.icons.outlined.EventNote
import androidx.compose.material.icons.outlined.Explore
import androidx.compose.material.icons.outlined.FactCheck
import androidx.compose.material.icons.outlined.Feedback
import androidx.compose.material.icons.outlined.FindInPage
import androidx.compose.material.icons.outlined.FitnessCenter
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.FolderShared
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material.icons.outlined.Gavel
import androidx.compose.material.icons.outlined.Grade
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.Handshake
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.HomeRepairService
import androidx.compose.material.icons.outlined.Hub
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Insights
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material.icons.outlined.JoinInner
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.LibraryBooks
import androidx.compose.material.icons.outlined.Lightbulb
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material.icons.outlined.LocalOffer
import androidx.compose.material.icons.outlined.LocalShipping
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.LockOpen
import androidx.compose.material.icons.outlined.Mail
import androidx.compose.material.icons.outlined.MenuBook
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material.icons.outlined.MilitaryTech
import androidx.compose.material.icons.outlined.Newspaper
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.material.icons.outlined.Password
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.PersonAddAlt
import androidx.compose.material.icons.outlined.PersonSearch
import androidx.compose.material.icons.outlined.PhoneAndroid
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material.icons.outlined.PrivacyTip
import androidx.compose.material.icons.outlined.Psychology
import androidx.compose.material.icons.outlined.Public
import androidx.compose.material.icons.outlined.Quiz
import androidx.compose.material.icons.outlined.RateReview
import androidx.compose.material.icons.outlined.ReceiptLong
import androidx.compose.material.icons.outlined.RecordVoiceOver
import androidx.compose.material.icons.outlined.ReportProblem
import androidx.compose.material.icons.outlined.Route
import androidx.compose.material.icons.outlined.Rule
import androidx.compose.material.icons.outlined.Savings
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.School
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.SearchOff
import androidx.compose.material.icons.outlined.Security
import androidx.compose.material.icons.outlined.Send
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material.icons.outlined.Speed
import androidx.compose.material.icons.outlined.StickyNote2
import androidx.compose.material.icons.outlined.Storage
import androidx.compose.material.icons.outlined.Summarize
import androidx.compose.material.icons.outlined.SwapHoriz
import androidx.compose.material.icons.outlined.Timeline
import androidx.compose.material.icons.outlined.Toll
import androidx.compose.material.icons.outlined.Topic
import androidx.compose.material.icons.outlined.TrackChanges
import androidx.compose.material.icons.outlined.TrendingUp
import androidx.compose.material.icons.outlined.Upload
import androidx.compose.material.icons.outlined.Verified
import androidx.compose.material.icons.outlined.VerifiedUser
import androidx.compose.material.icons.outlined.VideoCall
import androidx.compose.material.icons.outlined.Videocam
import androidx.compose.material.icons.outlined.ViewKanban
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.WarningAmber
import androidx.compose.material.icons.outlined.WavingHand
import androidx.compose.material.icons.outlined.Work
import androidx.compose.material.icons.outlined.WorkOutline
import androidx.compose.material.icons.outlined.WorkspacePremium
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's icons, by the names the screens use, drawn from Material's outlined set. */
@Suppress("DEPRECATION")
object AppIcons {
    /**
     * CheckCircle backs Active, AllClear and done. Check and check use the plain tick without a
     * circle.
     */
    @JvmField val Active: ImageVector = Icons.Outlined.CheckCircle
    /**
     * History backs Activity, activities and activity.
     */
    @JvmField val Activity: ImageVector = Icons.Outlined.History
    /**
     * AutoAwesome backs seven names: AiSetup, AskAi, AutoAwesome, Sparkle, askAi, askAiIcon and
     * garveNex.
     */
    @JvmField val AiSetup: ImageVector = Icons.Outlined.AutoAwesome
    @JvmField val AllClear: ImageVector = Icons.Outlined.CheckCircle
    /**
     * Groups backs Alumni, Team, alumni and team; the mentor names use Diversity3 instead.
     */
    @JvmField val Alumni: ImageVector = Icons.Outlined.Groups
    /**
     * Insights, also used for analytics; insight is a different image, Lightbulb.
     */
    @JvmField val Analytics: ImageVector = Icons.Outlined.Insights
    /**
     * Campaign is used only here.
     */
    @JvmField val Announcements: ImageVector = Icons.Outlined.Campaign
    /**
     * Assignment backs Applications, Assessments, applications, assessment and assessments, so
     * those entries share one image.
     */
    @JvmField val Applications: ImageVector = Icons.Outlined.Assignment
    /**
     * Send is used only here.
     */
    @JvmField val Apply: ImageVector = Icons.Outlined.Send
    @JvmField val AskAi: ImageVector = Icons.Outlined.AutoAwesome
    @JvmField val Assessments: ImageVector = Icons.Outlined.Assignment
    /**
     * Assistant, also used for assistant; this is a separate image from the AutoAwesome behind
     * AskAi.
     */
    @JvmField val Assistant: ImageVector = Icons.Outlined.Assistant
    @JvmField val AutoAwesome: ImageVector = Icons.Outlined.AutoAwesome
    /**
     * EventAvailable backs Availability, Checkins, availability and checkins. Event and
     * CalendarMonth stay separate.
     */
    @JvmField val Availability: ImageVector = Icons.Outlined.EventAvailable
    /**
     * This holds MilitaryTech, not Icons.Outlined.Badge. Badge backs twelve other names, among
     * them IdCard, Role, StaffCard, govId and targetRole.
     */
    @JvmField val Badge: ImageVector = Icons.Outlined.MilitaryTech
    /**
     * ReceiptLong backs Billing, billing, payslips and taxDocs.
     */
    @JvmField val Billing: ImageVector = Icons.Outlined.ReceiptLong
    /**
     * Work backs Briefcase, Jobs, Work and jobs. JobBoard, Placement and internship use
     * WorkOutline.
     */
    @JvmField val Briefcase: ImageVector = Icons.Outlined.Work
    /**
     * Build backs Build, Projects, build, project and projects; Toolbox uses HomeRepairService.
     */
    @JvmField val Build: ImageVector = Icons.Outlined.Build
    /**
     * Share backs CARD_SHARE, Referrals, Share, referrals and share.
     */
    @JvmField val CARD_SHARE: ImageVector = Icons.Outlined.Share
    /**
     * Contacts backs CONTACTS, Contact, Contacts and contacts. ContactAccess uses ContactPage, and
     * the request names use PersonAddAlt.
     */
    @JvmField val CONTACTS: ImageVector = Icons.Outlined.Contacts
    /**
     * CalendarMonth, also used for calendar; CalendarToday keeps its own icon.
     */
    @JvmField val Calendar: ImageVector = Icons.Outlined.CalendarMonth
    @JvmField val CalendarToday: ImageVector = Icons.Outlined.CalendarToday
    /**
     * Category, also used for catalogue.
     */
    @JvmField val Catalogue: ImageVector = Icons.Outlined.Category
    /**
     * WorkspacePremium backs Certificate, Certification, Credential, certificate, certificates and
     * certification.
     */
    @JvmField val Certificate: ImageVector = Icons.Outlined.WorkspacePremium
    @JvmField val Certification: ImageVector = Icons.Outlined.WorkspacePremium
    /**
     * EmojiEvents backs Challenge, award and challenges.
     */
    @JvmField val Challenge: ImageVector = Icons.Outlined.EmojiEvents
    /**
     * Forum backs Chat and CoachChat. ChatBubble uses ChatBubbleOutline, and coach uses
     * Psychology.
     */
    @JvmField val Chat: ImageVector = Icons.Outlined.Forum
    /**
     * ChatBubbleOutline is used only here.
     */
    @JvmField val ChatBubble: ImageVector = Icons.Outlined.ChatBubbleOutline
    @JvmField val Check: ImageVector = Icons.Outlined.Check
    @JvmField val Checkins: ImageVector = Icons.Outlined.EventAvailable
    /**
     * ChevronRight is used only here; NextStep uses ArrowForward.
     */
    @JvmField val Chevron: ImageVector = Icons.Outlined.ChevronRight
    /**
     * Person backs Chuser, Me, Person, me, member and person. Profile and UserCircle use
     * AccountCircle.
     */
    @JvmField val Chuser: ImageVector = Icons.Outlined.Person
    /**
     * ContentPaste is used only here.
     */
    @JvmField val Clipboard: ImageVector = Icons.Outlined.ContentPaste
    @JvmField val Close: ImageVector = Icons.Outlined.Close
    @JvmField val CoachChat: ImageVector = Icons.Outlined.Forum
    /**
     * Toll backs Coins, Credits and credits.
     */
    @JvmField val Coins: ImageVector = Icons.Outlined.Toll
    /**
     * School backs College, GraduationCap, Students, college and students. Institution and the
     * campus names use AccountBalance.
     */
    @JvmField val College: ImageVector = Icons.Outlined.School
    /**
     * Business backs Companies, Company, Organisation, companies and organisation.
     */
    @JvmField val Companies: ImageVector = Icons.Outlined.Business
    @JvmField val Company: ImageVector = Icons.Outlined.Business
    /**
     * Link backs Connect, Link and link.
     */
    @JvmField val Connect: ImageVector = Icons.Outlined.Link
    @JvmField val Contact: ImageVector = Icons.Outlined.Contacts
    /**
     * ContactPage is used only here, apart from the Contacts image of the contact names.
     */
    @JvmField val ContactAccess: ImageVector = Icons.Outlined.ContactPage
    /**
     * PersonAddAlt backs ContactRequest, ContactRequests, Requests, contactRequest,
     * contactRequests and requests.
     */
    @JvmField val ContactRequest: ImageVector = Icons.Outlined.PersonAddAlt
    @JvmField val ContactRequests: ImageVector = Icons.Outlined.PersonAddAlt
    @JvmField val Contacts: ImageVector = Icons.Outlined.Contacts
    /**
     * MenuBook backs Course, Learn, learn and learnIcon; QuestionBank uses LibraryBooks.
     */
    @JvmField val Course: ImageVector = Icons.Outlined.MenuBook
    @JvmField val Credential: ImageVector = Icons.Outlined.WorkspacePremium
    /**
     * CreditCard is used only here; LostCard uses CreditCardOff.
     */
    @JvmField val CreditCard: ImageVector = Icons.Outlined.CreditCard
    @JvmField val Credits: ImageVector = Icons.Outlined.Toll
    /**
     * Delete backs Delete, Trash, delete and trash; EmptyTrash uses DeleteSweep.
     */
    @JvmField val Delete: ImageVector = Icons.Outlined.Delete
    /**
     * Code, also used for developers.
     */
    @JvmField val Developers: ImageVector = Icons.Outlined.Code
    /**
     * Description backs Document, Documents, coverLetter, document and letter.
     */
    @JvmField val Document: ImageVector = Icons.Outlined.Description
    @JvmField val Documents: ImageVector = Icons.Outlined.Description
    /**
     * CloudQueue is used only here; offline uses CloudOff.
     */
    @JvmField val Drive: ImageVector = Icons.Outlined.CloudQueue
    /**
     * Inbox backs thirteen names: EMPTY_STATE, EmptyList, EmptyPlan, EmptyState, HiringInbox,
     * Inbox, empty, emptyIcon, emptyInterviews, emptyPlan, hiringInbox, inbox and searchEmpty.
     */
    @JvmField val EMPTY_STATE: ImageVector = Icons.Outlined.Inbox
    /**
     * ErrorOutline backs ERROR_ICON, LoadError, error and loadError. alert uses ReportProblem, and
     * Warning uses WarningAmber.
     */
    @JvmField val ERROR_ICON: ImageVector = Icons.Outlined.ErrorOutline
    /**
     * Visibility backs EYE, Reviews, Views, reviews, viewers and visibility. Review and review use
     * RateReview, so the singular and plural forms look different.
     */
    @JvmField val EYE: ImageVector = Icons.Outlined.Visibility
    /**
     * Edit, also used for edit.
     */
    @JvmField val Edit: ImageVector = Icons.Outlined.Edit
    @JvmField val EmptyList: ImageVector = Icons.Outlined.Inbox
    @JvmField val EmptyPlan: ImageVector = Icons.Outlined.Inbox
    @JvmField val EmptyState: ImageVector = Icons.Outlined.Inbox
    /**
     * DeleteSweep is used only here.
     */
    @JvmField val EmptyTrash: ImageVector = Icons.Outlined.DeleteSweep
    /**
     * Event backs Event, Events, event, events and eventsIcon.
     */
    @JvmField val Event: ImageVector = Icons.Outlined.Event
    @JvmField val Events: ImageVector = Icons.Outlined.Event
    /**
     * Quiz backs Exam, exams and quiz.
     */
    @JvmField val Exam: ImageVector = Icons.Outlined.Quiz
    /**
     * Schedule backs FOLLOWUPS, FollowUp, followUps and followups.
     */
    @JvmField val FOLLOWUPS: ImageVector = Icons.Outlined.Schedule
    /**
     * Feedback, also used for feedback.
     */
    @JvmField val Feedback: ImageVector = Icons.Outlined.Feedback
    /**
     * Folder is used only here; the record names use FolderShared.
     */
    @JvmField val Folder: ImageVector = Icons.Outlined.Folder
    @JvmField val FollowUp: ImageVector = Icons.Outlined.Schedule
    /**
     * Rule, also used for gapPlan.
     */
    @JvmField val GapPlan: ImageVector = Icons.Outlined.Rule
    /**
     * Grade backs Grade, Grades, grade and grades.
     */
    @JvmField val Grade: ImageVector = Icons.Outlined.Grade
    @JvmField val Grades: ImageVector = Icons.Outlined.Grade
    @JvmField val GraduationCap: ImageVector = Icons.Outlined.School
    /**
     * TrendingUp, also used for grow.
     */
    @JvmField val Growth: ImageVector = Icons.Outlined.TrendingUp
    /**
     * Security backs Guard, careerGuard and guard. Shield uses the plain Shield image, and
     * ShieldCheck uses VerifiedUser.
     */
    @JvmField val Guard: ImageVector = Icons.Outlined.Security
    /**
     * Handshake backs Handshake, Negotiate, Negotiation, negotiate and negotiation.
     */
    @JvmField val Handshake: ImageVector = Icons.Outlined.Handshake
    /**
     * HelpOutline backs Help, HelpCentre and help.
     */
    @JvmField val Help: ImageVector = Icons.Outlined.HelpOutline
    @JvmField val HelpCentre: ImageVector = Icons.Outlined.HelpOutline
    @JvmField val HiringInbox: ImageVector = Icons.Outlined.Inbox
    /**
     * Hub is used only here.
     */
    @JvmField val Hub: ImageVector = Icons.Outlined.Hub
    /**
     * This is the first of the twelve names holding Icons.Outlined.Badge, while the field named
     * Badge holds MilitaryTech.
     */
    @JvmField val IdCard: ImageVector = Icons.Outlined.Badge
    /**
     * RecordVoiceOver backs IinterviewPlus, Interview, Interviews, References, interview,
     * interviewMode and interviews; emptyInterviews uses Inbox.
     */
    @JvmField val IinterviewPlus: ImageVector = Icons.Outlined.RecordVoiceOver
    /**
     * Circle, also used under the name icon.
     */
    @JvmField val Inactive: ImageVector = Icons.Outlined.Circle
    @JvmField val Inbox: ImageVector = Icons.Outlined.Inbox
    /**
     * Info backs Info, Notice, Status and status.
     */
    @JvmField val Info: ImageVector = Icons.Outlined.Info
    /**
     * AccountBalance backs Institution, Institutions, campus, campusHiring, campusIcon and
     * institutions; Wallet uses AccountBalanceWallet.
     */
    @JvmField val Institution: ImageVector = Icons.Outlined.AccountBalance
    @JvmField val Institutions: ImageVector = Icons.Outlined.AccountBalance
    /**
     * VerifiedUser backs eight names: Integrity, ShieldCheck, Trust, Verification, integrity,
     * trust, verification and verify. Verified and verified use the separate Verified image.
     */
    @JvmField val Integrity: ImageVector = Icons.Outlined.VerifiedUser
    @JvmField val Interview: ImageVector = Icons.Outlined.RecordVoiceOver
    @JvmField val Interviews: ImageVector = Icons.Outlined.RecordVoiceOver
    /**
     * WavingHand backs Intro, Introduction, Introductions and introductions.
     */
    @JvmField val Intro: ImageVector = Icons.Outlined.WavingHand
    @JvmField val Introduction: ImageVector = Icons.Outlined.WavingHand
    @JvmField val Introductions: ImageVector = Icons.Outlined.WavingHand
    /**
     * WorkOutline backs JobBoard, Placement, internship, jobBoard and placement.
     */
    @JvmField val JobBoard: ImageVector = Icons.Outlined.WorkOutline
    /**
     * SwapHoriz backs JobSwitch, jobSwitch and transitions.
     */
    @JvmField val JobSwitch: ImageVector = Icons.Outlined.SwapHoriz
    @JvmField val Jobs: ImageVector = Icons.Outlined.Work
    @JvmField val Learn: ImageVector = Icons.Outlined.MenuBook
    @JvmField val Link: ImageVector = Icons.Outlined.Link
    @JvmField val LoadError: ImageVector = Icons.Outlined.ErrorOutline
    /**
     * Lock backs Lock, LockedDetails, lock and proofLocker.
     */
    @JvmField val Lock: ImageVector = Icons.Outlined.Lock
    /**
     * LockOpen backs LockOpen, Unlocked, unlocked and unlockedProfiles.
     */
    @JvmField val LockOpen: ImageVector = Icons.Outlined.LockOpen
    @JvmField val LockedDetails: ImageVector = Icons.Outlined.Lock
    /**
     * CreditCardOff is used only here.
     */
    @JvmField val LostCard: ImageVector = Icons.Outlined.CreditCardOff
    /**
     * Mail, also used for mail.
     */
    @JvmField val Mail: ImageVector = Icons.Outlined.Mail
    @JvmField val Me: ImageVector = Icons.Outlined.Person
    /**
     * Diversity3 backs Mentors, mentors, mentorsIcon and noMentors, so the empty mentor state
     * shows the same image as the list.
     */
    @JvmField val Mentors: ImageVector = Icons.Outlined.Diversity3
    @JvmField val Negotiate: ImageVector = Icons.Outlined.Handshake
    @JvmField val Negotiation: ImageVector = Icons.Outlined.Handshake
    /**
     * Newspaper backs News, news and newsIcon.
     */
    @JvmField val News: ImageVector = Icons.Outlined.Newspaper
    /**
     * ArrowForward is used only here.
     */
    @JvmField val NextStep: ImageVector = Icons.Outlined.ArrowForward
    /**
     * SearchOff is used only here; searchEmpty uses Inbox instead, so the two empty search states
     * look different.
     */
    @JvmField val NoResults: ImageVector = Icons.Outlined.SearchOff
    @JvmField val Notice: ImageVector = Icons.Outlined.Info
    /**
     * Notifications, also used for notifications; nudge uses NotificationsActive.
     */
    @JvmField val Notifications: ImageVector = Icons.Outlined.Notifications
    /**
     * LocalOffer backs Offer, offer, offerDesk, offers and offersIcon.
     */
    @JvmField val Offer: ImageVector = Icons.Outlined.LocalOffer
    @JvmField val Organisation: ImageVector = Icons.Outlined.Business
    /**
     * Route backs Path, Paths, Route, path and pathIcon; pathSimulator uses AltRoute.
     */
    @JvmField val Path: ImageVector = Icons.Outlined.Route
    @JvmField val Paths: ImageVector = Icons.Outlined.Route
    @JvmField val Person: ImageVector = Icons.Outlined.Person
    /**
     * Savings backs Pf, pension, pf and pfUan.
     */
    @JvmField val Pf: ImageVector = Icons.Outlined.Savings
    @JvmField val Placement: ImageVector = Icons.Outlined.WorkOutline
    /**
     * EventNote is used only here; EmptyPlan and emptyPlan use Inbox.
     */
    @JvmField val Plan: ImageVector = Icons.Outlined.EventNote
    /**
     * Collections, also used for portfolio.
     */
    @JvmField val Portfolio_job: ImageVector = Icons.Outlined.Collections
    /**
     * FitnessCenter backs Practice, practice and practiceIcon.
     */
    @JvmField val Practice: ImageVector = Icons.Outlined.FitnessCenter
    /**
     * PrivacyTip, also used for privacy.
     */
    @JvmField val Privacy: ImageVector = Icons.Outlined.PrivacyTip
    /**
     * AccountCircle backs Profile, UserCircle and profile.
     */
    @JvmField val Profile: ImageVector = Icons.Outlined.AccountCircle
    @JvmField val Projects: ImageVector = Icons.Outlined.Build
    /**
     * FactCheck backs Proof, proof, proofIcon and proofTask; proofLocker uses Lock.
     */
    @JvmField val Proof: ImageVector = Icons.Outlined.FactCheck
    /**
     * LibraryBooks, also used for questionBank.
     */
    @JvmField val QuestionBank: ImageVector = Icons.Outlined.LibraryBooks
    /**
     * FolderShared backs Record, Records, record, records and recordsIcon.
     */
    @JvmField val Record: ImageVector = Icons.Outlined.FolderShared
    @JvmField val Records: ImageVector = Icons.Outlined.FolderShared
    @JvmField val References: ImageVector = Icons.Outlined.RecordVoiceOver
    @JvmField val Referrals: ImageVector = Icons.Outlined.Share
    @JvmField val Requests: ImageVector = Icons.Outlined.PersonAddAlt
    /**
     * Article backs Resume, resume and resumes; coverLetter uses Description.
     */
    @JvmField val Resume: ImageVector = Icons.Outlined.Article
    /**
     * RateReview, also used for review; Reviews, the next field, uses Visibility.
     */
    @JvmField val Review: ImageVector = Icons.Outlined.RateReview
    @JvmField val Reviews: ImageVector = Icons.Outlined.Visibility
    @JvmField val Role: ImageVector = Icons.Outlined.Badge
    @JvmField val Route: ImageVector = Icons.Outlined.Route
    /**
     * Payments is used only here.
     */
    @JvmField val Salary: ImageVector = Icons.Outlined.Payments
    /**
     * Balance is used only here.
     */
    @JvmField val Scale: ImageVector = Icons.Outlined.Balance
    /**
     * Settings backs Settings, settings and settingsIcon.
     */
    @JvmField val Settings: ImageVector = Icons.Outlined.Settings
    @JvmField val Share: ImageVector = Icons.Outlined.Share
    /**
     * Shield, also used for shield.
     */
    @JvmField val Shield: ImageVector = Icons.Outlined.Shield
    @JvmField val ShieldCheck: ImageVector = Icons.Outlined.VerifiedUser
    /**
     * Draw backs Signature, addSignature and signature.
     */
    @JvmField val Signature: ImageVector = Icons.Outlined.Draw
    /**
     * Psychology backs Skill, Skills, coach, skill, skills and skillsIcon.
     */
    @JvmField val Skill: ImageVector = Icons.Outlined.Psychology
    @JvmField val Skills: ImageVector = Icons.Outlined.Psychology
    @JvmField val Sparkle: ImageVector = Icons.Outlined.AutoAwesome
    @JvmField val StaffCard: ImageVector = Icons.Outlined.Badge
    @JvmField val Status: ImageVector = Icons.Outlined.Info
    /**
     * Flag, also used for goal; Target uses TrackChanges.
     */
    @JvmField val Step: ImageVector = Icons.Outlined.Flag
    /**
     * Storage, also used for storage.
     */
    @JvmField val Storage: ImageVector = Icons.Outlined.Storage
    @JvmField val Students: ImageVector = Icons.Outlined.School
    /**
     * Checklist backs TASKS, Task, Tasks and task.
     */
    @JvmField val TASKS: ImageVector = Icons.Outlined.Checklist
    /**
     * PersonSearch backs Talent, candidate, hiring and talent.
     */
    @JvmField val Talent: ImageVector = Icons.Outlined.PersonSearch
    @JvmField val Target: ImageVector = Icons.Outlined.TrackChanges
    @JvmField val Task: ImageVector = Icons.Outlined.Checklist
    @JvmField val Tasks: ImageVector = Icons.Outlined.Checklist
    @JvmField val Team: ImageVector = Icons.Outlined.Groups
    /**
     * HomeRepairService is used only here.
     */
    @JvmField val Toolbox: ImageVector = Icons.Outlined.HomeRepairService
    @JvmField val Topic: ImageVector = Icons.Outlined.Topic
    /**
     * Explore is used only here.
     */
    @JvmField val Tour: ImageVector = Icons.Outlined.Explore
    @JvmField val Trash: ImageVector = Icons.Outlined.Delete
    @JvmField val Trust: ImageVector = Icons.Outlined.VerifiedUser
    @JvmField val Unlocked: ImageVector = Icons.Outlined.LockOpen
    @JvmField val UserCircle: ImageVector = Icons.Outlined.AccountCircle
    /**
     * Inventory2, also used for vault.
     */
    @JvmField val Vault: ImageVector = Icons.Outlined.Inventory2
    @JvmField val Verification: ImageVector = Icons.Outlined.VerifiedUser
    /**
     * Verified, also used for verified; this is a separate image from VerifiedUser.
     */
    @JvmField val Verified: ImageVector = Icons.Outlined.Verified
    /**
     * Videocam is used only here; meet and meeting use VideoCall.
     */
    @JvmField val Videocam: ImageVector = Icons.Outlined.Videocam
    @JvmField val Views: ImageVector = Icons.Outlined.Visibility
    /**
     * AccountBalanceWallet is used only here.
     */
    @JvmField val Wallet: ImageVector = Icons.Outlined.AccountBalanceWallet
    /**
     * WarningAmber, also used for warning.
     */
    @JvmField val Warning: ImageVector = Icons.Outlined.WarningAmber
    /**
     * Language is used only here; publicPage uses Public.
     */
    @JvmField val Website: ImageVector = Icons.Outlined.Language
    @JvmField val Work: ImageVector = Icons.Outlined.Work
    /**
     * Key, also used for key; password uses Password.
     */
    @JvmField val access: ImageVector = Icons.Outlined.Key
    @JvmField val activities: ImageVector = Icons.Outlined.History
    @JvmField val activity: ImageVector = Icons.Outlined.History
    /**
     * Add is used only here.
     */
    @JvmField val add: ImageVector = Icons.Outlined.Add
    @JvmField val addSignature: ImageVector = Icons.Outlined.Draw
    /**
     * ReportProblem is used only here.
     */
    @JvmField val alert: ImageVector = Icons.Outlined.ReportProblem
    @JvmField val alumni: ImageVector = Icons.Outlined.Groups
    @JvmField val analytics: ImageVector = Icons.Outlined.Insights
    @JvmField val applications: ImageVector = Icons.Outlined.Assignment
    /**
     * Approval is used only here.
     */
    @JvmField val approvals: ImageVector = Icons.Outlined.Approval
    /**
     * FindInPage backs articleMissing, fileMissing and missingFile.
     */
    @JvmField val articleMissing: ImageVector = Icons.Outlined.FindInPage
    @JvmField val askAi: ImageVector = Icons.Outlined.AutoAwesome
    @JvmField val askAiIcon: ImageVector = Icons.Outlined.AutoAwesome
    @JvmField val assessment: ImageVector = Icons.Outlined.Assignment
    @JvmField val assessments: ImageVector = Icons.Outlined.Assignment
    @JvmField val assistant: ImageVector = Icons.Outlined.Assistant
    @JvmField val availability: ImageVector = Icons.Outlined.EventAvailable
    @JvmField val award: ImageVector = Icons.Outlined.EmojiEvents
    /**
     * The lower-case twin of Badge, also MilitaryTech.
     */
    @JvmField val badge: ImageVector = Icons.Outlined.MilitaryTech
    @JvmField val billing: ImageVector = Icons.Outlined.ReceiptLong
    @JvmField val build: ImageVector = Icons.Outlined.Build
    @JvmField val calendar: ImageVector = Icons.Outlined.CalendarMonth
    /**
     * PhotoCamera is used only here.
     */
    @JvmField val camera: ImageVector = Icons.Outlined.PhotoCamera
    @JvmField val campus: ImageVector = Icons.Outlined.AccountBalance
    /**
     * AccountBalance, not the PersonSearch behind hiring.
     */
    @JvmField val campusHiring: ImageVector = Icons.Outlined.AccountBalance
    @JvmField val campusIcon: ImageVector = Icons.Outlined.AccountBalance
    @JvmField val candidate: ImageVector = Icons.Outlined.PersonSearch
    @JvmField val careerGuard: ImageVector = Icons.Outlined.Security
    @JvmField val careerId: ImageVector = Icons.Outlined.Badge
    @JvmField val catalogue: ImageVector = Icons.Outlined.Category
    @JvmField val certificate: ImageVector = Icons.Outlined.WorkspacePremium
    @JvmField val certificates: ImageVector = Icons.Outlined.WorkspacePremium
    @JvmField val certification: ImageVector = Icons.Outlined.WorkspacePremium
    @JvmField val challenges: ImageVector = Icons.Outlined.EmojiEvents
    @JvmField val check: ImageVector = Icons.Outlined.Check
    @JvmField val checkins: ImageVector = Icons.Outlined.EventAvailable
    /**
     * Psychology, like the skill names, while CoachChat uses Forum.
     */
    @JvmField val coach: ImageVector = Icons.Outlined.Psychology
    @JvmField val college: ImageVector = Icons.Outlined.School
    @JvmField val companies: ImageVector = Icons.Outlined.Business
    @JvmField val contactRequest: ImageVector = Icons.Outlined.PersonAddAlt
    @JvmField val contactRequests: ImageVector = Icons.Outlined.PersonAddAlt
    @JvmField val contacts: ImageVector = Icons.Outlined.Contacts
    /**
     * Description, like document and letter, while Resume uses Article.
     */
    @JvmField val coverLetter: ImageVector = Icons.Outlined.Description
    @JvmField val credits: ImageVector = Icons.Outlined.Toll
    @JvmField val delete: ImageVector = Icons.Outlined.Delete
    @JvmField val developers: ImageVector = Icons.Outlined.Code
    /**
     * PhoneAndroid is used only here.
     */
    @JvmField val device: ImageVector = Icons.Outlined.PhoneAndroid
    /**
     * Summarize is used only here.
     */
    @JvmField val digest: ImageVector = Icons.Outlined.Summarize
    @JvmField val document: ImageVector = Icons.Outlined.Description
    @JvmField val done: ImageVector = Icons.Outlined.CheckCircle
    @JvmField val edit: ImageVector = Icons.Outlined.Edit
    @JvmField val empty: ImageVector = Icons.Outlined.Inbox
    @JvmField val emptyIcon: ImageVector = Icons.Outlined.Inbox
    /**
     * Inbox, like the other empty names, not Interview's RecordVoiceOver.
     */
    @JvmField val emptyInterviews: ImageVector = Icons.Outlined.Inbox
    @JvmField val emptyPlan: ImageVector = Icons.Outlined.Inbox
    @JvmField val error: ImageVector = Icons.Outlined.ErrorOutline
    @JvmField val event: ImageVector = Icons.Outlined.Event
    @JvmField val events: ImageVector = Icons.Outlined.Event
    @JvmField val eventsIcon: ImageVector = Icons.Outlined.Event
    @JvmField val exams: ImageVector = Icons.Outlined.Quiz
    @JvmField val feedback: ImageVector = Icons.Outlined.Feedback
    @JvmField val fileMissing: ImageVector = Icons.Outlined.FindInPage
    @JvmField val followUps: ImageVector = Icons.Outlined.Schedule
    @JvmField val followups: ImageVector = Icons.Outlined.Schedule
    /**
     * CardGiftcard is used only here.
     */
    @JvmField val freeResource: ImageVector = Icons.Outlined.CardGiftcard
    @JvmField val gapPlan: ImageVector = Icons.Outlined.Rule
    /**
     * The same AutoAwesome as AskAi and Sparkle.
     */
    @JvmField val garveNex: ImageVector = Icons.Outlined.AutoAwesome
    @JvmField val goal: ImageVector = Icons.Outlined.Flag
    @JvmField val govId: ImageVector = Icons.Outlined.Badge
    @JvmField val govIds: ImageVector = Icons.Outlined.Badge
    @JvmField val grade: ImageVector = Icons.Outlined.Grade
    @JvmField val grades: ImageVector = Icons.Outlined.Grade
    @JvmField val grow: ImageVector = Icons.Outlined.TrendingUp
    @JvmField val guard: ImageVector = Icons.Outlined.Security
    @JvmField val help: ImageVector = Icons.Outlined.HelpOutline
    /**
     * PersonSearch, while hiringInbox uses Inbox.
     */
    @JvmField val hiring: ImageVector = Icons.Outlined.PersonSearch
    @JvmField val hiringInbox: ImageVector = Icons.Outlined.Inbox
    /**
     * The same Circle as Inactive.
     */
    @JvmField val icon: ImageVector = Icons.Outlined.Circle
    @JvmField val id: ImageVector = Icons.Outlined.Badge
    @JvmField val idCard: ImageVector = Icons.Outlined.Badge
    @JvmField val idNumber: ImageVector = Icons.Outlined.Badge
    @JvmField val inbox: ImageVector = Icons.Outlined.Inbox
    /**
     * Lightbulb is used only here.
     */
    @JvmField val insight: ImageVector = Icons.Outlined.Lightbulb
    @JvmField val institutions: ImageVector = Icons.Outlined.AccountBalance
    @JvmField val integrity: ImageVector = Icons.Outlined.VerifiedUser
    @JvmField val internship: ImageVector = Icons.Outlined.WorkOutline
    @JvmField val interview: ImageVector = Icons.Outlined.RecordVoiceOver
    @JvmField val interviewMode: ImageVector = Icons.Outlined.RecordVoiceOver
    @JvmField val interviews: ImageVector = Icons.Outlined.RecordVoiceOver
    @JvmField val introductions: ImageVector = Icons.Outlined.WavingHand
    @JvmField val jobBoard: ImageVector = Icons.Outlined.WorkOutline
    @JvmField val jobSwitch: ImageVector = Icons.Outlined.SwapHoriz
    @JvmField val jobs: ImageVector = Icons.Outlined.Work
    /**
     * Timeline backs journey and track.
     */
    @JvmField val journey: ImageVector = Icons.Outlined.Timeline
    @JvmField val key: ImageVector = Icons.Outlined.Key
    @JvmField val learn: ImageVector = Icons.Outlined.MenuBook
    @JvmField val learnIcon: ImageVector = Icons.Outlined.MenuBook
    @JvmField val letter: ImageVector = Icons.Outlined.Description
    @JvmField val link: ImageVector = Icons.Outlined.Link
    @JvmField val loadError: ImageVector = Icons.Outlined.ErrorOutline
    @JvmField val lock: ImageVector = Icons.Outlined.Lock
    @JvmField val mail: ImageVector = Icons.Outlined.Mail
    /**
     * JoinInner backs matches and matchesIcon.
     */
    @JvmField val matches: ImageVector = Icons.Outlined.JoinInner
    @JvmField val matchesIcon: ImageVector = Icons.Outlined.JoinInner
    @JvmField val me: ImageVector = Icons.Outlined.Person
    /**
     * VideoCall backs meet and meeting.
     */
    @JvmField val meet: ImageVector = Icons.Outlined.VideoCall
    @JvmField val meeting: ImageVector = Icons.Outlined.VideoCall
    @JvmField val member: ImageVector = Icons.Outlined.Person
    @JvmField val mentors: ImageVector = Icons.Outlined.Diversity3
    @JvmField val mentorsIcon: ImageVector = Icons.Outlined.Diversity3
    /**
     * Mic backs mic and voiceNote.
     */
    @JvmField val mic: ImageVector = Icons.Outlined.Mic
    @JvmField val missingFile: ImageVector = Icons.Outlined.FindInPage
    @JvmField val negotiate: ImageVector = Icons.Outlined.Handshake
    @JvmField val negotiation: ImageVector = Icons.Outlined.Handshake
    @JvmField val news: ImageVector = Icons.Outlined.Newspaper
    @JvmField val newsIcon: ImageVector = Icons.Outlined.Newspaper
    @JvmField val noMentors: ImageVector = Icons.Outlined.Diversity3
    /**
     * StickyNote2 is used only here.
     */
    @JvmField val note: ImageVector = Icons.Outlined.StickyNote2
    @JvmField val notifications: ImageVector = Icons.Outlined.Notifications
    /**
     * NotificationsActive is used only here.
     */
    @JvmField val nudge: ImageVector = Icons.Outlined.NotificationsActive
    @JvmField val offer: ImageVector = Icons.Outlined.LocalOffer
    @JvmField val offerDesk: ImageVector = Icons.Outlined.LocalOffer
    @JvmField val offers: ImageVector = Icons.Outlined.LocalOffer
    @JvmField val offersIcon: ImageVector = Icons.Outlined.LocalOffer
    /**
     * CloudOff is used only here.
     */
    @JvmField val offline: ImageVector = Icons.Outlined.CloudOff
    @JvmField val organisation: ImageVector = Icons.Outlined.Business
    /**
     * Password is used only here.
     */
    @JvmField val password: ImageVector = Icons.Outlined.Password
    @JvmField val path: ImageVector = Icons.Outlined.Route
    @JvmField val pathIcon: ImageVector = Icons.Outlined.Route
    /**
     * AltRoute is used only here.
     */
    @JvmField val pathSimulator: ImageVector = Icons.Outlined.AltRoute
    @JvmField val payslips: ImageVector = Icons.Outlined.ReceiptLong
    @JvmField val pension: ImageVector = Icons.Outlined.Savings
    @JvmField val person: ImageVector = Icons.Outlined.Person
    @JvmField val pf: ImageVector = Icons.Outlined.Savings
    @JvmField val pfUan: ImageVector = Icons.Outlined.Savings
    /**
     * ViewKanban is used only here.
     */
    @JvmField val pipeline: ImageVector = Icons.Outlined.ViewKanban
    @JvmField val placement: ImageVector = Icons.Outlined.WorkOutline
    @JvmField val portfolio: ImageVector = Icons.Outlined.Collections
    @JvmField val practice: ImageVector = Icons.Outlined.FitnessCenter
    @JvmField val practiceIcon: ImageVector = Icons.Outlined.FitnessCenter
    @JvmField val privacy: ImageVector = Icons.Outlined.PrivacyTip
    @JvmField val profile: ImageVector = Icons.Outlined.AccountCircle
    @JvmField val project: ImageVector = Icons.Outlined.Build
    @JvmField val projects: ImageVector = Icons.Outlined.Build
    @JvmField val proof: ImageVector = Icons.Outlined.FactCheck
    @JvmField val proofIcon: ImageVector = Icons.Outlined.FactCheck
    /**
     * Lock, unlike the other proof names, which use FactCheck.
     */
    @JvmField val proofLocker: ImageVector = Icons.Outlined.Lock
    @JvmField val proofTask: ImageVector = Icons.Outlined.FactCheck
    /**
     * Public is used only here.
     */
    @JvmField val publicPage: ImageVector = Icons.Outlined.Public
    @JvmField val questionBank: ImageVector = Icons.Outlined.LibraryBooks
    /**
     * DoNotDisturbOn backs quiet and quietWeek.
     */
    @JvmField val quiet: ImageVector = Icons.Outlined.DoNotDisturbOn
    @JvmField val quietWeek: ImageVector = Icons.Outlined.DoNotDisturbOn
    @JvmField val quiz: ImageVector = Icons.Outlined.Quiz
    /**
     * Speed is used only here; roleReadiness uses Icons.Outlined.Badge.
     */
    @JvmField val readiness: ImageVector = Icons.Outlined.Speed
    @JvmField val record: ImageVector = Icons.Outlined.FolderShared
    @JvmField val records: ImageVector = Icons.Outlined.FolderShared
    @JvmField val recordsIcon: ImageVector = Icons.Outlined.FolderShared
    @JvmField val referrals: ImageVector = Icons.Outlined.Share
    @JvmField val requests: ImageVector = Icons.Outlined.PersonAddAlt
    @JvmField val resume: ImageVector = Icons.Outlined.Article
    @JvmField val resumes: ImageVector = Icons.Outlined.Article
    @JvmField val review: ImageVector = Icons.Outlined.RateReview
    @JvmField val reviews: ImageVector = Icons.Outlined.Visibility
    /**
     * Icons.Outlined.Badge, like targetRole.
     */
    @JvmField val roleReadiness: ImageVector = Icons.Outlined.Badge
    /**
     * BookmarkBorder is used only here.
     */
    @JvmField val saved: ImageVector = Icons.Outlined.BookmarkBorder
    /**
     * Search is used only here.
     */
    @JvmField val search: ImageVector = Icons.Outlined.Search
    /**
     * Inbox, not the SearchOff behind NoResults.
     */
    @JvmField val searchEmpty: ImageVector = Icons.Outlined.Inbox
    @JvmField val settings: ImageVector = Icons.Outlined.Settings
    @JvmField val settingsIcon: ImageVector = Icons.Outlined.Settings
    @JvmField val share: ImageVector = Icons.Outlined.Share
    @JvmField val shield: ImageVector = Icons.Outlined.Shield
    @JvmField val signature: ImageVector = Icons.Outlined.Draw
    @JvmField val skill: ImageVector = Icons.Outlined.Psychology
    @JvmField val skills: ImageVector = Icons.Outlined.Psychology
    @JvmField val skillsIcon: ImageVector = Icons.Outlined.Psychology
    @JvmField val staffCard: ImageVector = Icons.Outlined.Badge
    @JvmField val status: ImageVector = Icons.Outlined.Info
    @JvmField val storage: ImageVector = Icons.Outlined.Storage
    @JvmField val students: ImageVector = Icons.Outlined.School
    @JvmField val talent: ImageVector = Icons.Outlined.PersonSearch
    /**
     * Icons.Outlined.Badge, unlike Target's TrackChanges.
     */
    @JvmField val targetRole: ImageVector = Icons.Outlined.Badge
    @JvmField val task: ImageVector = Icons.Outlined.Checklist
    @JvmField val taxDocs: ImageVector = Icons.Outlined.ReceiptLong
    @JvmField val team: ImageVector = Icons.Outlined.Groups
    /**
     * Gavel is used only here.
     */
    @JvmField val terms: ImageVector = Icons.Outlined.Gavel
    /**
     * LocalShipping is used only here.
     */
    @JvmField val tortevan: ImageVector = Icons.Outlined.LocalShipping
    @JvmField val track: ImageVector = Icons.Outlined.Timeline
    @JvmField val transitions: ImageVector = Icons.Outlined.SwapHoriz
    @JvmField val trash: ImageVector = Icons.Outlined.Delete
    @JvmField val trust: ImageVector = Icons.Outlined.VerifiedUser
    @JvmField val unlocked: ImageVector = Icons.Outlined.LockOpen
    @JvmField val unlockedProfiles: ImageVector = Icons.Outlined.LockOpen
    /**
     * Upload is used only here.
     */
    @JvmField val upload: ImageVector = Icons.Outlined.Upload
    @JvmField val vault: ImageVector = Icons.Outlined.Inventory2
    @JvmField val verification: ImageVector = Icons.Outlined.VerifiedUser
    @JvmField val verified: ImageVector = Icons.Outlined.Verified
    /**
     * The last of the eight VerifiedUser names.
     */
    @JvmField val verify: ImageVector = Icons.Outlined.VerifiedUser
    @JvmField val viewers: ImageVector = Icons.Outlined.Visibility
    @JvmField val visibility: ImageVector = Icons.Outlined.Visibility
    @JvmField val voiceNote: ImageVector = Icons.Outlined.Mic
    /**
     * The same WarningAmber as Warning.
     */
    @JvmField val warning: ImageVector = Icons.Outlined.WarningAmber
}
