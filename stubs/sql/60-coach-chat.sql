-- The AI coach (coach/CoachScreens.kt over app/coach/CoachBridge.kt): its threads, messages and
-- saved sessions, and private.ai_coach_chat, the coach.chat feature of the ai-gateway edge function
-- (stubs/src/main/java/stub/AiGateway.java).
--
-- STAND-IN: the real ai-gateway runs a language model, which this machine does not have.
-- private.ai_gateway hands each feature to private.ai_<feature, dots as underscores>(input);
-- private.ai_coach_chat answers with a fixed-form reply built from the request and the caller's
-- records, and keeps the thread and both messages as the real function would.

create table if not exists public.coach_threads (
  id         uuid primary key default gen_random_uuid(),
  owner_id   uuid not null references auth.users on delete cascade default auth.uid(),
  title      text not null default 'Conversation',
  mode       text not null default 'general',
  created_at timestamptz not null default now(),
  updated_at timestamptz not null default now()
);
alter table public.coach_threads enable row level security;
create policy coach_threads_own on public.coach_threads for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

create table if not exists public.coach_messages (
  id         bigserial primary key,
  thread_id  uuid not null references public.coach_threads on delete cascade,
  owner_id   uuid not null references auth.users on delete cascade default auth.uid(),
  role       text not null check (role in ('user', 'assistant', 'system')),
  content    text not null,
  created_at timestamptz not null default clock_timestamp()
);
alter table public.coach_messages enable row level security;
create policy coach_messages_own on public.coach_messages for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

-- Saved plans (salary, interview, offers, readiness) that the coach's tools write.
create table if not exists public.coach_sessions (
  id         uuid primary key default gen_random_uuid(),
  owner_id   uuid not null references auth.users on delete cascade default auth.uid(),
  kind       text not null,
  title      text not null default '',
  created_at timestamptz not null default now()
);
alter table public.coach_sessions enable row level security;
create policy coach_sessions_own on public.coach_sessions for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

-- {feature, input} → the feature's answer; a feature with no private.ai_<feature> raises ai_failed.
create or replace function private.ai_gateway(p_feature text, p_input jsonb)
returns jsonb language plpgsql set search_path = public as $$
declare
  v_fn  text := 'ai_' || replace(coalesce(p_feature, ''), '.', '_');
  v_out jsonb;
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  if to_regprocedure(format('private.%I(jsonb)', v_fn)) is null then
    raise exception 'ai_failed';
  end if;
  execute format('select private.%I($1)', v_fn) into v_out using coalesce(p_input, '{}'::jsonb);
  return v_out;
end $$;
grant execute on function private.ai_gateway(text, jsonb) to authenticated;

-- coach.chat: input {message, mode, thread_id?, language?} → {output, thread_id}. A new thread takes
-- the message's first 60 characters as its title; another user's or an unknown thread raises
-- thread_not_found, a blank message empty_message (P0001).
create or replace function private.ai_coach_chat(p_input jsonb)
returns jsonb language plpgsql set search_path = public as $$
declare
  v_message text := btrim(coalesce(p_input->>'message', ''));
  v_mode    text := coalesce(nullif(p_input->>'mode', ''), 'general');
  v_thread  uuid;
  v_offers  int;
  v_reply   text;
begin
  if v_message = '' then
    raise exception 'empty_message';
  end if;
  if p_input ? 'thread_id' then
    select id into v_thread from public.coach_threads
     where id = (p_input->>'thread_id')::uuid and owner_id = auth.uid();
    if v_thread is null then raise exception 'thread_not_found'; end if;
    update public.coach_threads set updated_at = now() where id = v_thread;
  else
    insert into public.coach_threads (title, mode) values (left(v_message, 60), v_mode)
    returning id into v_thread;
  end if;
  insert into public.coach_messages (thread_id, role, content) values (v_thread, 'user', v_message);
  select count(*) into v_offers from public.job_offers
   where owner_id = auth.uid() and status not in ('superseded', 'declined', 'rescinded', 'expired');
  v_reply := format('Coach (%s): you asked "%s". Your records show %s open offer%s.%s This answer comes from the local stand-in; no AI runs here.',
                    v_mode, v_message, v_offers, case when v_offers = 1 then '' else 's' end,
                    case when p_input ? 'language' then format(' (Language asked: %s.)', p_input->>'language') else '' end);
  insert into public.coach_messages (thread_id, role, content) values (v_thread, 'assistant', v_reply);
  return jsonb_build_object('output', v_reply, 'thread_id', v_thread);
end $$;
grant execute on function private.ai_coach_chat(jsonb) to authenticated;
