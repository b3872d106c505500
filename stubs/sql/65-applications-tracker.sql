-- Applications tracker (P10): the columns the app's job_applications rows carry beside the
-- follow-ups' ones (stubs/sql/60-jobs-followups.sql), and the round columns its rows read.
alter table public.job_applications
  add column if not exists location           text,
  add column if not exists job_url            text,
  add column if not exists job_description    text,
  add column if not exists resume_id          uuid,
  add column if not exists notes              text,
  add column if not exists applied_on         date,
  add column if not exists source             text,
  add column if not exists benchmark_offer_id uuid,
  add column if not exists last_followup_at   timestamptz,
  add column if not exists updated_at         timestamptz not null default now();

alter table public.interview_rounds
  add column if not exists round_type       text not null default 'other',
  add column if not exists duration_min     int not null default 60,
  add column if not exists mode             text not null default 'online',
  add column if not exists place            text,
  add column if not exists notes            text,
  add column if not exists outcome          text,
  add column if not exists reschedule_count int not null default 0;
