-- Introductions (app/ui/OrgIntroductions.kt, RecruiterInboxFetcher): candidates introduced to an
-- organisation by a placement cell, a mentor or themselves, read by its members (not interviewers)
-- with select=*&recipient_org_id=eq.<org>&order=created_at.desc.

create table if not exists public.recruiter_inbox (
  id               uuid primary key default gen_random_uuid(),
  recipient_org_id uuid not null references public.organisations on delete cascade,
  candidate_id     uuid references auth.users on delete set null,
  name             text not null,
  match_score      int check (match_score between 0 and 100),
  strength         int,
  source_type      text,
  headline         text,
  city             text,
  country          text,
  skills           text[] not null default '{}',
  message          text,
  status           text not null default 'sent',
  feedback         text,
  created_at       timestamptz not null default now()
);
alter table public.recruiter_inbox enable row level security;
create policy recruiter_inbox_org on public.recruiter_inbox for select to authenticated
  using (private.org_role(recipient_org_id) <> 'interviewer');
