-- Interview notes (app/interview/InterviewNotes.kt): a note written after an interview round,
-- inserted through the app's outbox. The note screen keeps its rounds fresh over Realtime, so
-- interview_rounds changes are told to subscribers (realtime.stub_notify, 70-realtime-changes.sql).

create table if not exists public.interview_notes (
  id                 uuid primary key default gen_random_uuid(),
  user_id            uuid not null references auth.users on delete cascade default auth.uid(),
  interview_round_id uuid not null references public.interview_rounds on delete cascade,
  title              text not null default '',
  note               text not null check (length(btrim(note)) > 0),
  created_at         timestamptz not null default now(),
  updated_at         timestamptz not null default now()
);
alter table public.interview_notes enable row level security;
-- A note is its writer's, and only on a round of their own.
create policy interview_notes_own on public.interview_notes for all to authenticated
  using (user_id = auth.uid())
  with check (user_id = auth.uid() and exists (
    select 1 from public.interview_rounds r where r.id = interview_round_id and r.owner_id = auth.uid()));

drop trigger if exists stub_realtime on public.interview_rounds;
create trigger stub_realtime after insert or update or delete on public.interview_rounds
  for each row execute function realtime.stub_notify();
