-- Applications tracker and application detail: the columns the app's job_applications rows
-- carry beside the follow-ups' ones (stubs/sql/60-jobs-followups.sql), and the round columns its
-- rows read.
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

-- Round actions of the application detail (applications/ui/InterviewRepository.kt), on the
-- caller's own round.
alter table public.interview_rounds
  add column if not exists cancelled_by  text,
  add column if not exists cancel_reason text,
  add column if not exists questions     jsonb not null default '[]',
  add column if not exists debrief       jsonb;

-- cancel_round(p_id, p_by, p_reason): the round is cancelled, with who called it off and why.
create or replace function public.cancel_round(p_id uuid, p_by text, p_reason text default null)
returns jsonb
language plpgsql volatile set search_path = public as $$
declare
  v_row public.interview_rounds;
begin
  update public.interview_rounds
     set status = 'cancelled', cancelled_by = p_by, cancel_reason = p_reason
   where id = p_id and owner_id = auth.uid()
  returning * into v_row;
  if v_row.id is null then
    raise exception 'round not found' using errcode = 'P0002';
  end if;
  return jsonb_build_object('id', v_row.id, 'status', v_row.status);
end $$;
grant execute on function public.cancel_round(uuid, text, text) to authenticated;

-- complete_round(p_id, p_outcome, p_questions, p_debrief): the round is completed with its
-- outcome, the questions asked and the debrief.
create or replace function public.complete_round(p_id uuid, p_outcome text, p_questions jsonb default '[]',
                                                 p_debrief jsonb default null)
returns jsonb
language plpgsql volatile set search_path = public as $$
declare
  v_row public.interview_rounds;
begin
  update public.interview_rounds
     set status = 'completed', outcome = p_outcome, questions = coalesce(p_questions, '[]'), debrief = p_debrief
   where id = p_id and owner_id = auth.uid()
  returning * into v_row;
  if v_row.id is null then
    raise exception 'round not found' using errcode = 'P0002';
  end if;
  return jsonb_build_object('id', v_row.id, 'status', v_row.status, 'outcome', v_row.outcome);
end $$;
grant execute on function public.complete_round(uuid, text, jsonb, jsonb) to authenticated;

-- reschedule_round(p_id, p_new_at, p_note): the round moves to p_new_at and counts the move; a move
-- made less than a day before the old time is a last-minute one, which the answer says.
alter table public.interview_rounds
  add column if not exists last_minute boolean not null default false,
  add column if not exists reschedule_note text;

create or replace function public.reschedule_round(p_id uuid, p_new_at timestamptz, p_note text default null)
returns jsonb
language plpgsql volatile set search_path = public as $$
declare
  v_row public.interview_rounds;
begin
  update public.interview_rounds
     set last_minute = scheduled_at is not null and scheduled_at < now() + interval '1 day',
         scheduled_at = p_new_at, status = 'rescheduled', reschedule_count = reschedule_count + 1,
         reschedule_note = p_note
   where id = p_id and owner_id = auth.uid()
  returning * into v_row;
  if v_row.id is null then
    raise exception 'round not found' using errcode = 'P0002';
  end if;
  return jsonb_build_object('id', v_row.id, 'status', v_row.status, 'last_minute', v_row.last_minute);
end $$;
grant execute on function public.reschedule_round(uuid, timestamptz, text) to authenticated;
